/*
 * Lists three kinds of web content: legal, local and URL.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

enum class WebContentType {
    LEGAL, LOCAL, URL
}
