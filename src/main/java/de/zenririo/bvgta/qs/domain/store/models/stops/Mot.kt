package de.zenririo.bvgta.qs.domain.store.models.stops

/**
 * Means of transport served at a stop.
 */
enum class Mot {
    SUBWAY,
    BUS,
    TRAM,
    URBAN_TRAIN,
    FERRY,
    TRAIN_IC,
    TRAIN_REG,
    UNKNOWN;

    companion object {
        /**
         * Maps the icon resource name of a HAFAS product (e.g. "prod_bus") to its means of
         * transport; anything else is UNKNOWN.
         */
        fun fromString(value: String): Mot = when {
            value.startsWith("prod_sub") -> SUBWAY
            value.startsWith("prod_bus") -> BUS
            value.startsWith("prod_tram") -> TRAM
            value.startsWith("prod_comm") -> URBAN_TRAIN
            value.startsWith("prod_ship") -> FERRY
            value.startsWith("prod_ic") -> TRAIN_IC
            value.startsWith("prod_reg") -> TRAIN_REG
            else -> UNKNOWN
        }
    }
}
