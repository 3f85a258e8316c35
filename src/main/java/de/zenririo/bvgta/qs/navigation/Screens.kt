/*
 * Defines the app's navigation destinations as singleton objects, each with a base path, its
 * arguments and any deep links. Screens derives from these the pattern route used to register a
 * destination. routeWithArguments builds the concrete path to navigate to. Nesting under a tab
 * object only groups the code: every object is its own Screens with its own full base path.
 */
package de.zenririo.bvgta.qs.navigation

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Destinations of the root graph. Each tab is a nested graph whose route differs from the routes of
 * its children. Arguments are optional query arguments, so a destination can also be reached by its
 * plain route; route is the registered pattern, e.g. "shop/product?productId={productId}".
 */
sealed class Screens(
    private val baseRoute: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val deepLinks: List<NavDeepLink> = emptyList(),
) {
    /**
     * Worked example: HistoryDetail has one argument, so its route is
     * "tickets/history/detail?ticketId={ticketId}". Setup has none, so its route is just "setup".
     */
    val route: String =
        if (arguments.isEmpty()) baseRoute
        else arguments.joinToString(separator = "&", prefix = "$baseRoute?") { "${it.name}={${it.name}}" }

    /** Builds a navigable route; null values are left out, so their defaults apply. */
    fun routeWithArguments(vararg args: Pair<String, String?>): String {
        // Only pairs with a value are kept, and each value is URI-encoded. E.g. ("ticketId", "a
        // b") and ("x", null) give "ticketId=a%20b". Names are not checked against the declared
        // arguments.
        val query = args.filter { it.second != null }
            .joinToString(separator = "&") { "${it.first}=${Uri.encode(it.second)}" }
        // When every value was null, no '?' is added, so the result is the bare base path.
        return if (query.isEmpty()) baseRoute else "$baseRoute?$query"
    }

    object Setup : Screens("setup") {
        object Guide : Screens("setup/guide")
    }

    object TabTickets : Screens("tickets") {
        object Storage : Screens("tickets/storage")
        object History : Screens("tickets/history")
        object HistoryDetail : Screens("tickets/history/detail", listOf(optionalString("ticketId")))
    }

    object TabShop : Screens("shop") {
        object Products : Screens("shop/products")
        object Product : Screens(
            "shop/product",
            listOf(
                optionalString("productId"),
                optionalString("productReference"),
                optionalString("fromTickets"),
                optionalString("credits"),
                optionalString("segments"),
                optionalString("area"),
                optionalString("passengerType"),
            )
        )
        /**
         * Unlike the optionalString arguments, extId cannot be null; when omitted it takes its
         * default.
         */
        object StopSelection : Screens(
            "shop/stops",
            listOf(navArgument("extId") { type = NavType.StringType; defaultValue = "" })
        )
        object StopSelectionScreenReader : Screens("shop/stops/screenreader")
        object Cart : Screens("shop/cart")
    }

    object TabProfile : Screens("profile") {
        object Profile : Screens("profile/overview")
        /**
         * profileMode is a Boolean that falls back to true when the query leaves it out. Callers
         * pass it as text such as "false".
         */
        object Payment : Screens(
            "profile/payment",
            listOf(navArgument("profileMode") { type = NavType.BoolType; defaultValue = true })
        )
        object Help : Screens("profile/help")
        object ProfileData : Screens("profile/data")
        object ProfileAddress : Screens("profile/address")
        /**
         * viewMode falls back to "LIST" when not passed, while addressId may be null.
         */
        object BillingAddresses : Screens(
            "profile/billingaddresses",
            listOf(
                navArgument("viewMode") { type = NavType.StringType; defaultValue = "LIST" },
                optionalString("addressId"),
            )
        )
        object ProfileCustomerCards : Screens("profile/customercards")
        object ChangePassword : Screens("profile/password")
        object DeleteAccount : Screens("profile/delete")
        object Invoices : Screens("profile/invoices")
        object Settings : Screens("profile/settings")
        object DebugSettings : Screens("profile/debugsettings")
        object About : Screens("profile/about")
    }

    object TabDebug : Screens("debug") {
        // The target of links that MainActivity receives for the app's scheme with host "deeplink".
        object Debug : Screens(
            "debug/deeplink",
            listOf(optionalString("path"), navArgument("id") { type = NavType.LongType }),
            listOf(navDeepLink { uriPattern = "de.zenririo.bvgta.qs://deeplink/{id}?path={path}" }),
        )
    }
}

/**
 * Shared builder for a nullable string argument whose default is null, so leaving it out of a
 * route gives the destination null.
 */
private fun optionalString(name: String): NamedNavArgument = navArgument(name) {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
