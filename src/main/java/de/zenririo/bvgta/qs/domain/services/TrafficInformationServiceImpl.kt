package de.zenririo.bvgta.qs.domain.services

/**
 * Returns [list] without its last element if it is not empty. If it is empty an empty
 * list is returned.
 *
 * @return List<T> Returned list will be of the same type
 * */
fun <T> popLastElement(list: List<T>) : List<T> =
    if (list.isNotEmpty()) list.subList(0, list.size - 1) else emptyList()
