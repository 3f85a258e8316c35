package de.zenririo.bvgta.qs.domain.abstract_.repositories
