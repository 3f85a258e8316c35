/*
 * Connects a callback-based ticketing repository to the app store. Most public methods launch a
 * coroutine in a new CoroutineScope and turn repository callbacks into suspensions with
 * suspendCoroutine. Each result passes through tbeResponseHandleService.handleResult, whose
 * success or error branch dispatches store actions and then reports a Boolean, an EditTicketResult
 * or nothing to the caller's callback. The fields lastTicketFetch and checkForTicketsAfterMinutes
 * throttle category fetches. The cart methods read the current cart from the store, change it on
 * the server, and then copy the server cart back into the store through getCart and
 * updateCartByDataMap.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TicketingService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.AddTicketProductCategories
import de.zenririo.bvgta.qs.domain.store.actions.ClearSelectedTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.DeleteCart
import de.zenririo.bvgta.qs.domain.store.actions.ReplaceHistoryTickets
import de.zenririo.bvgta.qs.domain.store.actions.SelectTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateAndSelectTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateCart
import de.zenririo.bvgta.qs.domain.store.actions.UpdateMultiTicketsData
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketProduct
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketProductsForCategorySynchronously
import de.zenririo.bvgta.qs.domain.store.actions.UpdateTicketsData
import de.zenririo.bvgta.qs.domain.store.daos.CategoryWithProducts
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketListForCustomer
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigSelectedOption
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketListForCustomer
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.utils.DateUtils
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Most coroutines here run on dispatcher, which defaults to Dispatchers.IO.
 * fetchTicketProductCategoriesWithTicketProducts and resolveMultiTripTicketIds use Dispatchers.IO
 * directly instead.
 */
class TicketingServiceImpl(private val appStore: AppStore,
                           private val env: EnvironmentProvider,
                           private val ticketingRepository: TicketingRepository,
                           private val translationService: TranslationService,
                           private val tbeResponseHandleService: TbeResponseHandleService,
                           private var dispatcher: CoroutineDispatcher = Dispatchers.IO) : TicketingService {
  /**
   * Set only after a non-empty category response, so failed or empty fetches leave the throttle
   * untouched. Null means no successful fetch yet, or clearLastTicketFetch ran; either way the
   * next fetch always goes to the server.
   */
  private var lastTicketFetch: LocalDateTime? = null
  /**
   * Window in minutes used by refreshTicketsData to keep tickets that vanished from the server
   * list shortly after they expired.
   */
  override val validityOffset: Long = 30
  /**
   * Cached categories are reused only while the elapsed whole minutes stay at or below this value.
   */
  private var checkForTicketsAfterMinutes: Int = 30

  // Maps an asset id to its drawable name; unknown ids fall back to "Ticket"
  private fun resolveAssetForAssetId(assetId: String): String {
    return when (assetId) {
      "001" -> "bds_ticket_single_line"
      "002" -> "bds_ticket_short_line"
      "007" -> "bds_ticket_week_line"
      "008" -> "bds_ticket_month_line"
      "012" -> "bds_ticket_single_extension_line"
      "031" -> "bds_ticket_single_four_rides_line"
      "039" -> "bds_ticket_short_four_rides_line"
      "040" -> "berlin_welcome_card"
      "041" -> "city_tour_cars"
      "045" -> "easy_city_pass"
      "046" -> "queer_city_pass"
      "065" -> "bds_ticket_day_line"
      else -> "Ticket"
    }
  }
  /**
   * Case-sensitive substring match on the product name against a German and an English marker. A
   * name such as "AB 4-Ride" needs login; "AB Single" does not.
   */
  override fun ticketConfigNeedsLogin(product: TicketProduct) = listOf("4-Fahrten", "4-Ride").any {
    product.name.contains(it)
  }

  /**
   * The callback runs on an IO thread, not the caller's, and only after the category flow emits
   * once. The first product whose name is contained in details.productName wins, in flattened
   * category order, so "AB" would also match "AB 4-Fahrten". The callback gets null if productName
   * is null or nothing matches.
   */
  override fun resolveMultiTripTicketIds(details: MultiTripTicketDetails, callback: (String?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
      callback(appStore.state.ticketingState.ticketProductCategoriesWithProducts.first().flatMap { it.products }.find {
        details.productName?.contains(it.name) ?: false
      }?.productId)
    }
  }

  companion object {
    /**
     * Product id of the fixed web view product; resolveUrlForProduct also uses it as the only id
     * that gets a URL.
     */
    const val ID_TICKET_ABO_DE = "d_ticket"
  }

  /**
   * Drops a category when its productCategoryId exactly equals one of the two listed ids.
   */
  private fun categoryShouldBeFiltered(relation: CategoryWithProducts) = listOf(
    "Deutschlandweit gültig",
    "Berlin AB im Abonnement"
  ).contains(relation.category.productCategoryId)

  // Position of the category in the custom order, or null if it is not listed
  private fun customCategoryOrder(id: String): Int? {
    // Example: "Zeitkarten" yields 3, "Für Fahrräder" yields 5, and any other id yields null.
    return listOf(
      "Für eine Fahrt",
      "Für einen Tag",
      "Für echte Berliner",
      "Zeitkarten",
      "Für Touristen",
      "Für Fahrräder",
    ).indexOf(id).takeIf { it >= 0 }
  }

  /**
   * Only ID_TICKET_ABO_DE gets a URL. German picks the DE key, and every other language picks the
   * EN key. The null returned for all other ids makes the long-description fetch skip those
   * products.
   */
  private fun resolveUrlForProduct(productId: String, language: Language): String? {
    if (productId == ID_TICKET_ABO_DE) {
      return if (language == Language.GERMAN) {
        env.get("ENV_URL_DE_TICKET_DE")
      } else {
        env.get("ENV_URL_DE_TICKET_EN")
      }
    }
    return null
  }

  /**
   * Groups each category with its products. Categories are put into the custom order, two are
   * filtered out, and a fixed category holding the D-Ticket web view product is added.
   */
  private fun categoriesWithProducts(categories: List<Map<String, Any>>, language: Language): List<CategoryWithProducts> {
    // Each raw category map becomes a CategoryWithProducts. The product order is the products' ids
    // in response order. The cast of "id" fails if the id is missing or not a string.
    val newCats = categories.mapIndexed { index, catData ->
      val categoryID = catData["id"] as String
      @Suppress("UNCHECKED_CAST")
      val productData = catData["products"] as List<Map<String, Any>>
      val products = productData.map { prodData ->
        TicketProduct.fromMap(prodData, resolveAssetForAssetId(prodData["assetId"].toString()))
      }
      // Unlisted categories get index + categories.size, so they keep their response order among
      // themselves. For example, with 8 categories an unlisted one at index 2 gets order 10.
      val order = customCategoryOrder(categoryID) ?: (index + categories.size)
      CategoryWithProducts(TicketProductCategory.fromMap(catData, order, products.map { it.productId }), products)
    }.filterNot { categoryShouldBeFiltered(it) }.toMutableList()
    // Fixed category holding the D-Ticket web view product. It is appended after filtering, so
    // categoryShouldBeFiltered never removes it.
    newCats.add(
      CategoryWithProducts(
        category = TicketProductCategory(
          productCategoryId = "Für echte Berliner",
          name = "purchase-products-webview-products-category",
          orderIndex = customCategoryOrder("Für echte Berliner"),
          productOrder = listOf(
            "purchase-products-d-ticket-name",
            "purchase-products-bvg-ticket-name"
          )
        ),
        products = listOf(
          TicketProduct(
            ID_TICKET_ABO_DE,
            "purchase-products-d-ticket",
            "purchase-products-d-ticket-name",
            "purchase-products-d-ticket-desc",
            "",
            null,
            true,
            null,
            resolveUrlForProduct(ID_TICKET_ABO_DE, language),
            kind = "STANDARD"
          )
        )
      )
    )
    // The list is not sorted here; orderIndex only carries the order. The fixed category sits last
    // with orderIndex 2.
    return newCats
  }

  /**
   * Makes the next category fetch go to the server regardless of how long ago the last one ran.
   */
  override fun clearLastTicketFetch() {
    lastTicketFetch = null
  }

  override fun fetchTicketProductCategoriesWithTicketProducts(force: Boolean, language: Language?, callback: ((success: Boolean) -> Unit)?) {
    CoroutineScope(Dispatchers.IO).launch {
      // Language falls back from the argument to the active language, then to German.
      val activeLanguage = language ?: translationService.getActiveLanguage() ?: Language.GERMAN
      // toMinutes truncates, so 30 minutes 59 seconds counts as 30. That is not greater than
      // checkForTicketsAfterMinutes, so the cache is still used.
      val minutesSinceLastQuery = lastTicketFetch?.let { Duration.between(it, LocalDateTime.now()).toMinutes() }
      // Categories are fetched when forced, when the store holds none, or when the last fetch is
      // older than checkForTicketsAfterMinutes. Otherwise the cached ones are used.
      if (force || minutesSinceLastQuery == null || minutesSinceLastQuery > checkForTicketsAfterMinutes ||
        appStore.state.ticketingState.ticketProductCategoriesWithProducts.first().isEmpty()) {
        // Both handleResult branches resume the continuation, so the coroutine continues with true
        // or false.
        val fetched = suspendCoroutine<Boolean> { continuation ->
          ticketingRepository.requestProductCategories(activeLanguage) { result ->
            tbeResponseHandleService.handleResult(result, { tbeTicketProductCategories ->
              @Suppress("UNCHECKED_CAST")
              val categories = tbeTicketProductCategories["categories"] as List<Map<String, Any>>?
              if (categories.isNullOrEmpty()) {
                continuation.resume(false)
              } else {
                lastTicketFetch = LocalDateTime.now()
                // Dispatched before resuming, so the store read after the suspension follows this
                // dispatch.
                appStore.dispatch(AddTicketProductCategories(categoriesWithProducts(categories, activeLanguage)))
                continuation.resume(true)
              }
            }) {
              continuation.resume(false)
            }
          }
        }
        // A failed fetch reports false, and the product step does not run.
        if (!fetched) {
          callback?.invoke(false)
          return@launch
        }
      }
      // Reads the categories from the store whether they were just fetched or cached, then fills
      // in long descriptions.
      val categories = appStore.state.ticketingState.ticketProductCategoriesWithProducts.first()
      categories.forEach { relation ->
        if (relation.products.isNotEmpty()) {
          // Collects the products of one category. After each product the whole collected list is
          // dispatched, so the store sees growing lists: with three products, dispatches of 1, 2
          // and 3 items.
          val newTicketProducts: MutableList<TicketProduct> = mutableListOf()
          // Products are handled one at a time; each URL request is awaited before the next
          // product starts.
          relation.products.forEach { ticketProduct ->
            resolveUrlForProduct(ticketProduct.productId, activeLanguage)?.let { url ->
              suspendCoroutine<Unit> { continuation ->
                ticketingRepository.fetchSubscriptionTicketLongDescription(url) { result ->
                  tbeResponseHandleService.handleResult(result, { longDescription ->
                    newTicketProducts.add(ticketProduct.copy(longDescription = longDescription))
                    continuation.resume(Unit)
                  }, {
                    // resumeWithException makes suspendCoroutine throw, which ends the launched
                    // coroutine. The remaining products are skipped and the callback is never
                    // invoked.
                    continuation.resumeWithException(it)
                  })
                }
              }
            } ?: run {
              // Products without a URL get longDescription set to null, replacing any earlier
              // value.
              newTicketProducts.add(ticketProduct.copy(longDescription = null))
            }
            appStore.dispatch(UpdateTicketProductsForCategorySynchronously(relation.category.productCategoryId, newTicketProducts.toList()))
          }
        }
      }
      // Reached only after every category has been processed without an exception.
      callback?.invoke(true)
    }
  }

  override fun clearSelectedTicketProduct() {
    appStore.dispatch(ClearSelectedTicketProduct)
  }

  /**
   * Shares the selection flow with selectMultiTripTicketProduct; the two differ only in the
   * repository request and whether the id is a product id or a matching code.
   */
  override fun selectTicketProduct(productId: String, callback: ((success: Boolean) -> Unit)?) {
    performTicketProductSelection(productId, ticketingRepository::requestTicketProduct, callback)
  }

  override fun selectMultiTripTicketProduct(matchingCode: String, callback: ((success: Boolean) -> Unit)?) {
    performTicketProductSelection(matchingCode, ticketingRepository::requestMultiTripTicketProduct, callback)
  }

  /**
   * methodToPerform receives the id, the language and a result callback, and must deliver a map
   * that TicketProduct.fromMap can read.
   */
  private fun performTicketProductSelection(id: String, methodToPerform: (String, Language, (Result<Map<String, Any>>) -> Unit) -> Unit, callback: ((success: Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val language = translationService.getActiveLanguage() ?: Language.GERMAN
      // Null when the product request fails; then no store action is dispatched and the callback
      // reports false.
      val ticketProduct = suspendCoroutine<TicketProduct?> { continuation ->
        methodToPerform(
          id,
          language
        ) { result ->
          tbeResponseHandleService.handleResult(result, { data ->
            continuation.resume(TicketProduct.fromMap(data, resolveAssetForAssetId(data["assetId"].toString())))
          }, {
            continuation.resume(null)
          })
        }
      }
      // At most two revalidation passes run. The first fills every empty dialog with its first
      // option. If the server's answer still has empty dialogs, for example ones added by a
      // choice, a second pass fills those. If the second pass fails, the first revalidated product
      // is kept.
      ticketProduct?.let { product ->
        // Preselect the first option of every dialog without a value and revalidate
        val revalidatedResult = revalidation(product, product.getDialogsWithoutCurrentValue())
        if (revalidatedResult.isFailure) {
          // A 401 response marks the product as requiring login
          if (revalidatedResult.exceptionOrNull()?.message == "401") {
            appStore.dispatch(UpdateAndSelectTicketProduct(product.copy(configNeedsAuth = true)))
          } else {
            appStore.dispatch(UpdateAndSelectTicketProduct(product))
          }
        } else {
          revalidatedResult.getOrNull()?.let { revalidatedProduct ->
            revalidatedProduct.getDialogsWithoutCurrentValue().let {
              if (it.isEmpty()) {
                appStore.dispatch(UpdateAndSelectTicketProduct(revalidatedProduct))
              } else {
                appStore.dispatch(UpdateAndSelectTicketProduct(revalidation(revalidatedProduct, it).getOrNull() ?: revalidatedProduct))
              }
            }
          } ?: appStore.dispatch(UpdateAndSelectTicketProduct(product))
        }
        // Wait until the selected product is available in the store
        appStore.state.ticketingState.selectedTicketProduct.first { it?.productId == product.productId }
      }
      // Runs only after the wait above has seen a selected product with a matching id. It reports
      // true whenever the product loaded, even if revalidation failed.
      callback?.invoke(ticketProduct != null)
    }
  }

  /**
   * For each component with no currentValue and at least one option, picks the first option's
   * selectionId. Components whose first option has a null selectionId are dropped. Null
   * configDialogComponents gives an empty list.
   */
  private fun TicketProduct.getDialogsWithoutCurrentValue(): List<TicketConfigSelectedOption> {
    return this.configDialogComponents?.filter {
      it.currentValue == null && !it.selectionOptions.isNullOrEmpty()
    }?.mapNotNull {
      it.selectionOptions?.first()?.selectionId?.let { selectedValue -> TicketConfigSelectedOption(it.componentId, selectedValue) }
    } ?: emptyList()
  }

  /**
   * Builds one option for every component: the preselected option from dialogs if present, else
   * its currentValue, else an empty string that performTicketValidation later defaults or filters
   * out.
   */
  private suspend fun revalidation(product: TicketProduct, dialogs: List<TicketConfigSelectedOption>): Result<TicketProduct> {
    val selectedOptions = product.configDialogComponents?.map {
      dialogs.find { d -> d.dialogId == it.componentId } ?: TicketConfigSelectedOption(it.componentId, it.currentValue ?: "")
    } ?: listOf()
    return performTicketValidation(product.productId, selectedOptions)
  }

  override fun selectTicketProductInStore(productId: String) {
    appStore.dispatch(SelectTicketProduct(productId))
  }

  /**
   * Updates the product before selecting it, so the selection refers to the validated version. Any
   * failure reports false and the error itself is discarded.
   */
  override fun validateTicketConfig(productId: String, selectedOptions: List<TicketConfigSelectedOption>, callback: ((success: Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val product = performTicketValidation(productId, selectedOptions).getOrNull()
      if (product != null) {
        appStore.dispatch(UpdateTicketProduct(product))
        appStore.dispatch(SelectTicketProduct(product.productId))
        callback?.invoke(true)
      } else {
        callback?.invoke(false)
      }
    }
  }

  private suspend fun performTicketValidation(productId: String, selectedOptions: List<TicketConfigSelectedOption>): Result<TicketProduct> {
    val language = translationService.getActiveLanguage() ?: Language.GERMAN
    return suspendCoroutine { continuation ->
      ticketingRepository.validateTicketConfig(productId, language, selectedOptions.map {
        // Empty credits become "1" and empty segments become "0". Other empty values are then
        // filtered out. Example: credits "", zone "", segments "2" are sent as credits "1" and
        // segments "2".
        when (it.dialogId) {
          "credits" -> it.copy(selectedValue = it.selectedValue.ifEmpty { "1" })
          "segments" -> it.copy(selectedValue = it.selectedValue.ifEmpty { "0" })
          else -> it
        }
      }.filter { it.selectedValue.isNotEmpty() }) { result ->
        tbeResponseHandleService.handleResult(result, { data ->
          continuation.resume(Result.success(TicketProduct.fromMap(data, resolveAssetForAssetId(data["assetId"].toString()))))
        }, {
          // The Throwable is kept so that performTicketProductSelection can check its message for
          // "401".
          continuation.resume(Result.failure(it))
        })
      }
    }
  }

  /**
   * Creates a cart, then loads it with getCart. The store is updated before the callback gets the
   * cart id, total and items. Any failure, or a null cart id, yields three nulls.
   */
  override fun createCart(itemBookmark: String, callback: ((cartId: String?, totalPrice: Int?, items: List<TicketCartItem>?) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      ticketingRepository.createCart(itemBookmark) { result ->
        // The new cart id is not reported yet; the callback fires with the details of that cart.
        tbeResponseHandleService.handleResult(result, { cartId ->
          cartId?.let {
            // If this detail request fails, the callback gets nulls and the store is not updated
            // with the new cart.
            ticketingRepository.getCart(cartId) { detailsResult ->
              tbeResponseHandleService.handleResult(detailsResult, { data ->
                data?.let { updateCartByDataMap(cartId, it) }
                // totalPrice arrives as a Double and is truncated: 12.99 becomes 12.
                callback?.invoke(cartId, (data?.get("totalPrice") as Double?)?.toInt(), createTicketCartItemsFromRequest(data?.get("items") as List<*>?))
              }) {
                callback?.invoke(null, null, null)
              }
            }
          } ?: callback?.invoke(null, null, null)
        }) {
          // All nulls signal failure.
          callback?.invoke(null, null, null)
        }
      }
    }
  }

  override fun addToCart(itemBookmark: String, callback: ((result: EditTicketResult) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Takes the first emission of the cart flow; null means there is no cart yet.
      val cart = appStore.state.ticketingState.cart.firstOrNull()
      if (cart != null) {
        // With an existing cart, the bookmark is added to it and the returned cart data replaces
        // the stored cart.
        ticketingRepository.addCartItem(
          cart.cartId,
          itemBookmark) { result ->
          tbeResponseHandleService.handleResult(result, { data ->
            data?.let {
              updateCartByDataMap(cart.cartId, it)
            }
            // SUCCESS is reported even when data is null, in which case the store is left
            // unchanged.
            callback?.invoke(EditTicketResult.SUCCESS)
          }) {
            // The error message carries the HTTP status code. The result is evaluated before the
            // callback check, so a 404 drops the cart even without a callback.
            val errorResult =
              when (it.message) {
                "400" -> EditTicketResult.LIMIT
                "404" -> {
                  appStore.dispatch(DeleteCart)
                  EditTicketResult.CART_NOT_FOUND
                }
                else -> EditTicketResult.ERROR
              }
            callback?.invoke(errorResult)
          }
        }
      } else {
        // Without a cart, a new cart is created with the bookmark as its first item.
        ticketingRepository.createCart(itemBookmark) { result ->
          tbeResponseHandleService.handleResult(result, { cartId ->
            // The new cart is refreshed into the store by its id.
            cartId?.let {
              // refreshCartData runs in its own coroutine, so SUCCESS is reported before the
              // refreshed cart reaches the store.
              refreshCartData(cartId)
              callback?.invoke(EditTicketResult.SUCCESS)
            } ?: callback?.invoke(EditTicketResult.ERROR)
          }, {
            callback?.invoke(EditTicketResult.ERROR)
          })
        }
      }
    }
  }

  /**
   * Three cases. With all set, the whole item is deleted. With a bookmark and a count above 1, the
   * count drops by one, for example 3 to 2. Otherwise, including a count of 1 without all, the
   * local cart is deleted and ERROR reported.
   */
  override fun removeFromCart(item: TicketCartItem, all: Boolean, callback: ((result: EditTicketResult) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val cart = appStore.state.ticketingState.cart.firstOrNull()
      if (cart?.cartId != null && all) {
        deleteCompleteItem(cart.cartId, item.id) {
          callback?.invoke(it)
        }
      } else if (cart?.cartId != null && item.bookmark != null && (item.count ?: 0) > 1) {
        updateItemCount(cart.cartId, item.id, item.bookmark, (item.count ?: 0) - 1) {
          callback?.invoke(it)
        }
      } else {
        appStore.dispatch(DeleteCart)
        callback?.invoke(EditTicketResult.ERROR)
      }
    }
  }

  /**
   * Runs on this class's dispatcher and reports only SUCCESS or ERROR; a 404 gets no special
   * handling here.
   */
  override fun refreshCartData(cartId: String?, callback: ((result: EditTicketResult) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Without an explicit id, fall back to the cart currently held in the store. With neither,
      // no request is made and the callback gets ERROR.
      val resolvedCartId = cartId ?: appStore.state.ticketingState.cart.firstOrNull()?.cartId
      if (resolvedCartId == null) {
        callback?.invoke(EditTicketResult.ERROR)
        return@launch
      }
      ticketingRepository.getCart(resolvedCartId) { result ->
        tbeResponseHandleService.handleResult(result, { data ->
          data?.let { updateCartByDataMap(resolvedCartId, it) }
          callback?.invoke(EditTicketResult.SUCCESS)
        }, {
          // Any error deletes the local cart before ERROR is reported.
          appStore.dispatch(DeleteCart)
          callback?.invoke(EditTicketResult.ERROR)
        })
      }
    }
  }

  /**
   * On success the caller's callback is passed to refreshCartData, so the final result comes from
   * that refresh. On failure it comes from cartItemErrorResult.
   */
  private fun deleteCompleteItem(cartId: String, itemId: Int, callback: ((result: EditTicketResult) -> Unit)? = null) {
    CoroutineScope(dispatcher).launch {
      ticketingRepository.deleteCartItem(
        cartId,
        itemId) { result ->
        tbeResponseHandleService.handleResult(result, {
          refreshCartData(cartId, callback)
        }) {
          val errorResult = cartItemErrorResult(it)
          callback?.invoke(errorResult)
        }
      }
    }
  }

  /**
   * newItem is the item's bookmark and is sent with the new count. Success is reported through
   * refreshCartData, as in deleteCompleteItem.
   */
  private fun updateItemCount(cartId: String, itemId: Int, newItem: String, newItemCount: Int, callback: ((result: EditTicketResult) -> Unit)? = null) {
    CoroutineScope(dispatcher).launch {
      ticketingRepository.updateCartItem(
        cartId,
        itemId,
        newItem,
        newItemCount) { result ->
        tbeResponseHandleService.handleResult(result, {
          refreshCartData(cartId, callback)
        }) {
          val errorResult = cartItemErrorResult(it)
          callback?.invoke(errorResult)
        }
      }
    }
  }

  /**
   * The error message carries the HTTP status code. A "404" means the server no longer has the
   * cart, so the local cart is deleted and CART_NOT_FOUND reported; anything else is ERROR.
   */
  private fun cartItemErrorResult(error: Throwable): EditTicketResult {
    return if (error.message == "404") {
      appStore.dispatch(DeleteCart)
      EditTicketResult.CART_NOT_FOUND
    } else {
      EditTicketResult.ERROR
    }
  }

  // HTTP 200 OK and 204 No Content count as success, any other status as ERROR.
  private fun purchaseStatusResult(status: Int): EditTicketResult {
    return when (status) {
      200, 204 -> EditTicketResult.SUCCESS
      else -> EditTicketResult.ERROR
    }
  }

  override fun purchaseCart(cartId: String, params: CartPurchaseParams, callback: ((status: EditTicketResult) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // The !! throws if no active language is set. The coroutine then ends before any request,
      // and the callback is not invoked.
      val language = translationService.getActiveLanguage()!!
      val purchaseOutcome = suspendCoroutine<EditTicketResult> { continuation ->
        ticketingRepository.purchaseCart(cartId, params, language) { result ->
          tbeResponseHandleService.handleResult(result, { status ->
            continuation.resume(purchaseStatusResult(status))
          }) {
            continuation.resume(EditTicketResult.ERROR)
          }
        }
      }
      if (purchaseOutcome == EditTicketResult.SUCCESS) {
        // Short pause after a successful purchase before reporting the result
        delay(2000)
      }
      // The local cart is dropped before the callback, so callers already see no cart when
      // notified; ERROR leaves it in place.
      if (purchaseOutcome == EditTicketResult.SUCCESS || purchaseOutcome == EditTicketResult.CART_NOT_FOUND) {
        appStore.dispatch(DeleteCart)
      }
      callback?.invoke(purchaseOutcome)
    }
  }

  /**
   * Creates a cart and purchases it in one suspension. That cart is never stored, and unlike
   * purchaseCart nothing is deleted from the store afterwards.
   */
  override fun directPurchase(itemBookmark: String, params: CartPurchaseParams, callback: ((result: EditTicketResult) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Same !! rule as in purchaseCart: with no active language the callback never fires.
      val language = translationService.getActiveLanguage()!!
      val purchaseOutcome = suspendCoroutine<EditTicketResult> { continuation ->
        ticketingRepository.createCart(itemBookmark) { result ->
          tbeResponseHandleService.handleResult(result, { cartId ->
            cartId?.let {
              ticketingRepository.purchaseCart(
                cartId,
                params,
                language) { purchaseResult ->
                tbeResponseHandleService.handleResult(purchaseResult, { status ->
                  continuation.resume(purchaseStatusResult(status))
                }) {
                  continuation.resume(EditTicketResult.ERROR)
                }
              }
            } ?: continuation.resume(EditTicketResult.ERROR)
          }, {
            continuation.resume(EditTicketResult.ERROR)
          })
        }
      }
      if (purchaseOutcome == EditTicketResult.SUCCESS) {
        // Short pause after a successful purchase before reporting the result
        delay(2000)
      }
      callback?.invoke(purchaseOutcome)
    }
  }

  /**
   * Runs only when customer data is present. It loads all bought tickets, their authorization info
   * and external authorization objects, then works out the recently expired tickets and dispatches
   * everything. Multi-trip tickets follow. The callback fires in every case.
   */
  override fun refreshTicketsData(callback: (() -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val language = translationService.getActiveLanguage() ?: Language.GERMAN
      appStore.state.customer.customerData.first()?.let { customerData ->
        try {
          // Any exception from here until UpdateTicketsData skips the dispatch, so the store keeps
          // its previous tickets. A single failed authorization request is enough to cause this.
          val ticketList = supervisorScope {
            getTicketListForCustomer(language, customerData, limit = 0, onlyActive = false).data
          }
          val ticketListAuthorizations = ticketList.let {
            supervisorScope {
              getTicketAuthorizationInfoForList(it, language, customerData)
            }
          }
          // getExternalList turns its own errors into an empty list, so external failures alone
          // never abort the refresh.
          val subscriptionTicketList = supervisorScope {
            getExternalList()
          }
          val subscriptionTicketListAuthorizations = subscriptionTicketList.let {
            supervisorScope {
              getExternalObjects(it)
            }
          }
          // Previous authorization infos, compared against the new list to find vanished tickets.
          val oldTicketAuthInfos = appStore.state.ticketingState.ticketAuthList.first()
          // Tickets no longer in the list that expired within the last validityOffset minutes
          val recentlyDeletedTickets = oldTicketAuthInfos.filter {
            // A null validUntil throws here and aborts the refresh through the catch. Example with
            // validityOffset 30: a ticket that expired at 10:00 and is missing from the new list
            // is kept at 10:20 but not at 10:31.
            val validUntil = DateUtils.dateStringToZonedDateTime(it.validUntil!!)
            val now = ZonedDateTime.now()

            ticketList.none { ticket ->
              it.ticketId == ticket.id
            } && validUntil.isBefore(now) && now.isBefore(validUntil.plusMinutes(validityOffset))
          }

          appStore.dispatch(
            UpdateTicketsData(
              ticketList, ticketListAuthorizations + subscriptionTicketListAuthorizations, recentlyDeletedTickets.map { it.ticketId }
            )
          )
          // Runs after tickets were dispatched, so a failure here leaves the ticket update in
          // place.
          val multiTripTickets = getMultiTripTicketListForCustomer(language, customerData)
          multiTripTickets?.let {
            // Failed detail requests arrive as nulls and are dropped, so only the details that
            // loaded reach the store.
            val presentDetails = getMultiTripTicketDetailInformationForList(multiTripTickets.data, language, customerData).filterNotNull()
            appStore.dispatch(UpdateMultiTicketsData(it.data, presentDetails))
          }
        } catch (t: Throwable) {
          // Errors are ignored; the callback is still invoked
        }
      }
      // Invoked whether or not the try block succeeded, and also when there is no customer data.
      callback?.invoke()
    }
  }

  /**
   * The callback reports false without customer data and true on success; on an exception it is
   * not invoked.
   */
  override fun refreshTicketDataHistory(callback: ((Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val language = translationService.getActiveLanguage() ?: Language.GERMAN
      val customerData = appStore.state.customer.customerData.first()
      if (customerData == null) {
        callback?.invoke(false)
        return@launch
      }
      try {
        val ticketList = supervisorScope {
          getTicketListForCustomer(language, customerData, limit = 0).data
        }
        val ticketInfos = ticketList.let {
          supervisorScope {
            getTicketAuthorizationInfoForList(it, language, customerData)
          }
        }
        // One history entry per authorization info, joined to its ticket by id. The ticket fields
        // stay null when no ticket matches.
        appStore.dispatch(ReplaceHistoryTickets(ticketInfos.map { info ->
          val ticket = ticketList.find {
            it.id == info.ticketId
          }
          HistoryTicket(info.ticketId, ticket?.buyDate, ticket?.deviceId, ticket?.holder, ticket?.name, ticket?.revoked,
            ticket?.validityDuration, ticket?.validityStartTime, ticket?.validityStopTime,
            info.orderNumber, info.passengerType, info.price?.totalWithTax, info.tariffInformation, info.type, info.validityArea
          )
        }))
        callback?.invoke(true)
      } catch (t: Throwable) {
        // Errors are ignored; the callback is not invoked
      }
    }
  }

  /**
   * Errors are rethrown through resumeWithException, so callers must catch them.
   */
  private suspend fun getTicketListForCustomer(language: Language, customerData: CustomerData, limit: Int, onlyActive: Boolean? = null): TicketListForCustomer {
    return suspendCoroutine { continuation ->
      ticketingRepository.getTicketListForCustomer(customerData.ssoId, language, limit, onlyActive) { result ->
        tbeResponseHandleService.handleResult(result, { ticketListForCustomer ->
          continuation.resume(TicketListForCustomer.fromMap(ticketListForCustomer))
        }, {
          continuation.resumeWithException(it)
        })
      }
    }
  }

  /**
   * Declared nullable, but it either resumes with a parsed list or throws.
   */
  private suspend fun getMultiTripTicketListForCustomer(language: Language, customerData: CustomerData): MultiTripTicketListForCustomer? {
    return suspendCoroutine { continuation ->
      ticketingRepository.getMultiTripTicketListForCustomer(customerData.ssoId, language) { result ->
        tbeResponseHandleService.handleResult(result, { multiTripTicketListForCustomer ->
          continuation.resume(MultiTripTicketListForCustomer.fromMap(multiTripTicketListForCustomer))
        }, {
          continuation.resumeWithException(it)
        })
      }
    }
  }

  /**
   * Requests start 100 ms apart because each delay runs before its async. With five tickets the
   * last one starts after about 500 ms. Results keep the input order, and one failure cancels the
   * rest and rethrows from awaitAll.
   */
  private suspend fun getTicketAuthorizationInfoForList(tickets: List<BoughtTicket>, language: Language, customerData: CustomerData, sendConfirmation: Boolean? = true): List<TicketAuthorizationInfo> {
    return withContext(dispatcher) {
      tickets.map {
        delay(100)
        async {
          getTicketAuthorizationInfo(language, customerData, it.id, sendConfirmation)
        }
      }.awaitAll()
    }
  }

  /**
   * The confirmation is sent only after a successful response and while sendConfirmation is true.
   * Both callers use the default, which is true.
   */
  private suspend fun getTicketAuthorizationInfo(language: Language, customerData: CustomerData, ticketId: String, sendConfirmation: Boolean? = true): TicketAuthorizationInfo {
    return suspendCoroutine { continuation ->
      ticketingRepository.getTicketAuthorizationInfo(customerData.ssoId, ticketId, language) { result ->
        tbeResponseHandleService.handleResult(result, { ticketAuthorizationInfo ->
          if (sendConfirmation == true) {
            confirmTicketAuthorizationInfoProvided(language, ticketId)
          }
          continuation.resume(TicketAuthorizationInfo.fromMap(ticketAuthorizationInfo))
        }, {
          continuation.resumeWithException(it)
        })
      }
    }
  }

  /**
   * Fire and forget: the request runs in its own scope, is not awaited, and its result is ignored.
   */
  private fun confirmTicketAuthorizationInfoProvided(language: Language, ticketId: String) {
    CoroutineScope(dispatcher).launch {
      ticketingRepository.postTicketAuthorizationConfirmation(ticketId, language) {
      }
    }
  }

  /**
   * Requests start 50 ms apart. Failures become null, so the result has one entry per input
   * ticket.
   */
  private suspend fun getMultiTripTicketDetailInformationForList(tickets: List<BoughtMultiTripTicket>, language: Language, customerData: CustomerData): List<MultiTripTicketDetails?> {
    return withContext(dispatcher) {
      tickets.map {
        delay(50)
        async {
          try {
            getMultiTripTicketDetailInformation(
              language,
              customerData,
              it.id
            )
          } catch (t: Throwable) {
            null
          }
        }
      }.awaitAll()
    }
  }

  private suspend fun getMultiTripTicketDetailInformation(language: Language, customerData: CustomerData, multiTripTicketId: String): MultiTripTicketDetails {
    return suspendCoroutine { continuation ->
      ticketingRepository.getMultiTripTicketDetailInformation(customerData.ssoId, multiTripTicketId, language) { result ->
        tbeResponseHandleService.handleResult(result, { multiTripTicketDetailInformation ->
          continuation.resume(MultiTripTicketDetails.fromMap(multiTripTicketDetailInformation))
        }, {
          continuation.resumeWithException(it)
        })
      }
    }
  }

  /**
   * A null key requests the list. Each entry's "key" goes through toString, so a missing key
   * becomes "null". Any exception yields an empty list.
   */
  private suspend fun getExternalList(): List<String> {
    return try {
      ((getExternalObject(null) as Map<*, *>)["data"] as Iterable<*>?)?.map {
        (it as Map<*, *>)["key"].toString()
      } ?: emptyList()
    } catch (e: Exception) {
      emptyList()
    }
  }

  /**
   * Requests start 50 ms apart. Failed, null or unconvertible objects are dropped, so the result
   * can be shorter than keys.
   */
  private suspend fun getExternalObjects(keys: List<String>): List<TicketAuthorizationInfo> {
    return withContext(dispatcher) {
      keys.map {
        delay(50)
        async {
          try {
            getExternalObject(it)?.let {
              TicketAuthorizationInfo.fromExternal(it as Map<String, Any?>)
            }
          } catch (t: Throwable) {
            null
          }
        }
      }.awaitAll().filterNotNull()
    }
  }

  /**
   * Reads the current customer value instead of waiting for an emission. The repository's Result
   * is passed straight to resumeWith, skipping tbeResponseHandleService, so a failure is thrown to
   * the caller. The continuation is resumed only from the repository callback, which is only
   * requested when customer data is present.
   */
  private suspend fun getExternalObject(key: String?): Any? {
    return suspendCoroutine { continuation ->
      CoroutineScope(dispatcher).launch {
        val language = translationService.getActiveLanguage()!!
        appStore.state.customer.customerData.value?.let { customerData ->
          ticketingRepository.getExternalObjects(customerData.ssoId, language, key) { result ->
            continuation.resumeWith(result)
          }
        }
      }
    }
  }

  /**
   * Returns null for null input and an empty list for an empty one. Each element must be a map, or
   * the cast throws.
   */
  private fun createTicketCartItemsFromRequest(itemsFromRequest: List<*>?): List<TicketCartItem>? {
    val items = mutableListOf<TicketCartItem>()
    itemsFromRequest?.map {
      items.add(TicketCartItem.fromMap(it as Map<*, *>))
    }
    return itemsFromRequest?.let { items }
  }

  private fun updateCartByDataMap(cartId: String, data: Map<String, Any?>) {
    // totalPrice is truncated from Double to Int, so 12.99 becomes 12. The whole stored cart is
    // replaced with this data under the given id.
    appStore.dispatch(UpdateCart(cartId, (data["totalPrice"] as Double?)?.toInt(), createTicketCartItemsFromRequest(data["items"] as List<*>?)))
  }
}
