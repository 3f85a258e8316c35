package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.DeleteAddress
import de.zenririo.bvgta.qs.domain.store.actions.SetInvoices
import de.zenririo.bvgta.qs.domain.store.actions.SetOrders
import de.zenririo.bvgta.qs.domain.store.actions.UpdateAddresses
import de.zenririo.bvgta.qs.domain.store.actions.UpdateCustomerData
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataAdditionalProperties
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerDataDTOForUpdating
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceAsMailParams
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceGenerationParams
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceInfo
import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceListForCustomer
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderInfo
import de.zenririo.bvgta.qs.domain.store.models.customer.OrderListForCustomer
import de.zenririo.bvgta.qs.ui.atEndOfDay
import de.zenririo.bvgta.qs.utils.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each public method launches its own CoroutineScope on dispatcher (IO by default) and reports
 * through a callback, so the coroutines are not cancelled by anything in this class. The user id
 * used for requests is the id of the first emitted user profile.
 */
class CustomerServiceImpl constructor(
  private val appStore: AppStore,
  private val customerRepository: CustomerRepository,
  private val translationService: TranslationService,
  private val tbeResponseHandleService: TbeResponseHandleService,
  private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustomerService {

  // The address map of a response, with addressId as its id when the response carries none
  private fun addressFromMap(addressId: String, addressMap: Map<*, *>): CustomerAddress {
    return CustomerAddress.fromMap(mapOf("id" to addressId) + addressMap)
  }

  /**
   * Fetches the current customer's data in the active language.
   *
   * @returns success or failure
   * */
  override fun fetchCustomerData(callback: ((Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Plain let, not ?.let, so the block also runs when the profile or its id is null and can
      // report false.
      appStore.state.user.userProfile.first()?.id.let { ssoId ->

        if (ssoId == null) {
          callback?.invoke(false)
          return@launch
        }

        // Requires an active language; if there is none, the !! throws inside the launched
        // coroutine.
        val language = translationService.getActiveLanguage()!!

        customerRepository.fetchCustomer(ssoId, language) { result ->
          tbeResponseHandleService.handleResult(
            result,
            { customerData ->
              appStore.dispatch(UpdateCustomerData(CustomerData.fromMap(ssoId, customerData)))
              callback?.invoke(true)
            },
            { callback?.invoke(false) }
          )
        }
      }
    }
  }

  /**
   * Updates the customer data on the remote host.
   *
   * @returns success or failure
   * */
  override fun updateCustomerData(
    updatedCustomer: CustomerDataDTOForUpdating,
    callback: (Boolean) -> Unit
  ) {
    CoroutineScope(dispatcher).launch {
      appStore.state.user.userProfile.first()?.id.let { ssoId ->
        if (ssoId == null) {
          callback(false)
        } else {
          customerRepository.updateCustomer(ssoId, updatedCustomer) { result ->
            // On success the callback gets the outcome of the address reload.
            tbeResponseHandleService.handleResult(
              result,
              { getAllAddresses(callback) },
              { callback(false) }
            )
          }
        }
      }
    }
  }

  /**
   * Update the VBB card.
   *
   * @note stores [number] as VBB7 identification medium via [updateCustomerData],
   * keeping all other customer fields as they are.
   *
   * @returns success or failure
   * */
  override fun updateCustomerCardVbb(number: String, callback: (Boolean) -> Unit) {
    CoroutineScope(dispatcher).launch {
      // Reads the stored customer data because the update DTO carries every editable field. Fields
      // not being changed are copied from it, so they are sent back unchanged.
      appStore.state.customer.customerData.first()?.let {
        val mobilePhone = it.mobilePhone
        val phone = it.phone
        val fax = it.fax
        val dateOfBirth = it.dateOfBirth
        val salutation = it.salutation
        val title = it.title
        // Missing additional properties are sent as empty strings; only VBB7 takes the new number.
        val additionalProperties =
          CustomerDataAdditionalProperties(
            bvgDienstausweisNummer = it.additionalProperties?.bvgDienstausweisNummer ?: "",
            identificationMediumVBB7 = number,
            identificationMediumVBB8 = it.additionalProperties?.identificationMediumVBB8 ?: "",
          )

        updateCustomerData(
          CustomerDataDTOForUpdating(
            mobilePhone,
            phone,
            fax,
            dateOfBirth,
            salutation,
            title,
            additionalProperties
          )
        ) { success -> callback(success) }
      } ?: callback(false)
    }
  }

  /**
   * See [updateCustomerCardVbb]; stores [number] as VBB8 identification medium.
   * */
  override fun updateCustomerCardAzubi(number: String, callback: (Boolean) -> Unit) {
    CoroutineScope(dispatcher).launch {
      appStore.state.customer.customerData.first()?.let {
        val mobilePhone = it.mobilePhone
        val phone = it.phone
        val fax = it.fax
        val dateOfBirth = it.dateOfBirth
        val salutation = it.salutation
        val title = it.title
        // Same as the VBB card update, except only VBB8 takes the new number.
        val additionalProperties =
          CustomerDataAdditionalProperties(
            bvgDienstausweisNummer = it.additionalProperties?.bvgDienstausweisNummer ?: "",
            identificationMediumVBB7 = it.additionalProperties?.identificationMediumVBB7 ?: "",
            identificationMediumVBB8 = number
          )

        updateCustomerData(
          CustomerDataDTOForUpdating(
            mobilePhone,
            phone,
            fax,
            dateOfBirth,
            salutation,
            title,
            additionalProperties
          )
        ) { success -> callback(success) }
      } ?: callback(false)
    }
  }


  /**
   * Gets all addresses of the given customer
   *
   * @returns success or failure
   * @side_effect dispatches an action to populate the store with addresses
   * */
  override fun getAllAddresses(callback: (Boolean) -> Unit) {
    CoroutineScope(dispatcher).launch {
      appStore.state.user.userProfile.first()?.id.let { ssoId ->

        if (ssoId == null) {
          callback(false)
          return@launch
        }

        // The list call returns raw maps, and only their "id" entry is used; the full addresses
        // are fetched one by one below.
        val addressMapList = suspendCoroutine<List<Map<*, *>>?> { continuation ->
          customerRepository.getAllAddresses(ssoId) { result ->
            tbeResponseHandleService.handleResult(
              result,
              { addressMaps -> continuation.resume(addressMaps) },
              { continuation.resume(null) }
            )
          }
        }

        // each address is loaded on its own, all in parallel
        val addressList = (addressMapList ?: emptyList()).map { addressMap ->
          async {
            // The async blocks are children of the launched coroutine, so all address requests run
            // concurrently and awaitAll keeps the order of the id list.
            val addressId = addressMap["id"] as String
            suspendCoroutine<CustomerAddress?> { continuation ->
              customerRepository.getAddress(ssoId, addressId) { result ->
                tbeResponseHandleService.handleResult(
                  result,
                  { address -> continuation.resume(addressFromMap(addressId, address)) },
                  { continuation.resume(null) }
                )
              }
            }
          }
        }.awaitAll()

        // a single failed address fails the whole request
        if (addressList.any { it == null }) {
          callback(false)
          return@launch
        }

        // Only reached when every address loaded; at that point filterNotNull drops nothing.
        appStore.dispatch(UpdateAddresses(addressList.filterNotNull()))
        callback(true)
      }
    }
  }

  /**
   * Gets one address of the current customer.
   * */
  override fun getAddress(addressId: String, callback: (Boolean) -> Unit) {
    CoroutineScope(dispatcher).launch {
      appStore.state.user.userProfile.first()?.id.let { ssoId ->
        if (ssoId != null) {
          customerRepository.getAddress(ssoId, addressId) { result ->
            tbeResponseHandleService.handleResult(
              result,
              { address ->
                appStore.dispatch(UpdateAddresses(listOf(addressFromMap(addressId, address))))
                callback(true)
              },
              { callback(false) }
            )
          }
        } else {
          callback(false)
        }
      }
    }
  }

  /**
   * @returns the created address id or null on error
   * */
  override fun createAddress(newAddress: CustomerAddress, callback: (String?) -> Unit) {
    // start coroutine scope
    CoroutineScope(dispatcher).launch {
      // get user Id
      appStore.state.user.userProfile.first()?.id.let { ssoId ->
        if (ssoId == null) {
          callback(null)
          return@launch
        }

        // Bridges the repository callback into the coroutine; the failure branch resumes with
        // null, so the coroutine always continues.
        val createdId = suspendCoroutine<String?> { continuation ->
          // create the new address
          this@CustomerServiceImpl.customerRepository.createAddress(ssoId, newAddress) { result ->
            tbeResponseHandleService.handleResult(
              result,
              { addressId -> continuation.resume(addressId) },
              { continuation.resume(null) }
            )
          }
        }

        // Fixed 3 s wait between creating the address and reading it back.
        delay(3000L);

        // The address is read back after creation; only the read-back object goes into the store.
        val createdAddress = when (createdId) {
          null -> null
          else -> {
            suspendCoroutine<CustomerAddress?> { continuation ->
              this@CustomerServiceImpl.customerRepository.getAddress(ssoId, createdId) { result ->
                tbeResponseHandleService.handleResult(
                  result,
                  { address -> continuation.resume(addressFromMap(createdId, address)) },
                  { continuation.resume(null) }
                )
              }
            }

          }
        }

        if (createdAddress == null) {
          callback(null)
        } else {
          // The store is updated before the callback fires, followed by a further 1 s wait.
          this@CustomerServiceImpl.appStore.dispatch(UpdateAddresses(listOf(createdAddress)))

          delay(1000L)

          // Reports the id of the read-back address, not the id returned by the create call.
          callback(createdAddress.id)
        }
      }
    }
  }

  /**
   * Updates an address with the given [addressId].
   *
   * @returns success or failure
   *
   * @param addressId The ID of the address to update
   * @param updatedAddress The address data to update
   */
  override fun updateAddress(
    addressId: String,
    updatedAddress: CustomerAddress,
    callback: (Boolean) -> Unit
  ) {
    // start coroutine scope
    CoroutineScope(dispatcher).launch {
      // get user Id
      appStore.state.user.userProfile.first()?.id.let { ssoId ->
        // check if we have a valid user
        if (ssoId != null) {
          // update address
          customerRepository.updateAddress(ssoId, addressId, updatedAddress) { result ->
            // On success the callback gets the outcome of the address reload.
            tbeResponseHandleService.handleResult(
              result,
              { getAllAddresses(callback) },
              { callback(false) }
            )
          }
        }
      }
    }
  }

  /**
   * Deletes an address with the given [addressId].
   * @returns success or failure
   */
  override fun deleteAddress(addressId: String, callback: (Boolean) -> Unit) {
    // start coroutine scope
    CoroutineScope(dispatcher).launch {
      // get user Id
      appStore.state.user.userProfile.first()?.id.let { ssoId ->
        // check if we have a valid user
        if (ssoId != null) {
          // delete address
          customerRepository.deleteAddress(ssoId, addressId) { result ->
            tbeResponseHandleService.handleResult(
              result,
              {
                // The store is updated before the callback, so the caller already sees the
                // address gone.
                appStore.dispatch(DeleteAddress(addressId))
                callback(true)
              },
              { callback(false) }
            )
          }
        }
      }
    }
  }

  /**
   * Retrieves all orders of the customer page by page and puts them into the store.
   *
   * @returns success or failure
   * @heavy - The amount of requests needed is determined by the number of records to be fetched.
   */
  override fun getAllOrders(dateRange: LocalDateRange?, callback: ((Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Pages of 100 are requested at offsets 0, 100, 200 and so on until the collected count
      // reaches totalItems. For example, with 250 items the requests use offsets 0, 100 and 200.
      val allOrders = ArrayList<OrderInfo>()

      // The !! below requires customer data in the store; if there is none, it throws.
      val customer = appStore.state.customer.customerData.first()
      val baseLimit = 100
      var offsetFactor = 0
      var errorOccured = false;

      var result = getOrdersPage(customer!!, dateRange, baseLimit, 0)
      loop@ while (true) {
        when (result) {
          null -> {
            errorOccured = true
            break@loop
          }
          else -> {
            allOrders.addAll(result.data)

            // A null totalItems counts as 0, so loading stops after the first page.
            if (allOrders.size >= (result.pagination.totalItems ?: 0)) {
              break@loop
            }
          }
        }

        offsetFactor++
        result = getOrdersPage(
          customer,
          dateRange,
          baseLimit,
          baseLimit * offsetFactor
        )
      }

      // Orders collected before a failed page are still dispatched; the callback then reports
      // false.
      appStore.dispatch(SetOrders(allOrders))
      callback?.invoke(!errorOccured)
    }
  }

  // One page of orders, null on error
  private suspend fun getOrdersPage(customer: CustomerData, dateRange: LocalDateRange?, limit: Int = 100, offset: Int = 0) : OrderListForCustomer? {
    // Bounds cover whole days. The start is taken at the start of its day and the end at the end
    // of its day. A missing bound is sent as null.
    return suspendCoroutine<OrderListForCustomer?> { continuation ->
      customerRepository.getAllOrders(
        customer.ssoId,
        dateRange?.minDateTime?.atStartOfDay()?.let { DateUtils.localDateToRequestString(it) },
        dateRange?.maxDateTime?.atEndOfDay()?.let { DateUtils.localDateToRequestString(it) },
        offset,
        limit
      ) { result ->

        tbeResponseHandleService.handleResult(
          result,
          { orders -> continuation.resume(OrderListForCustomer.fromMap(orders)) },
          { continuation.resume(null) }
        )
      }
    }
  }

  /**
   * Retrieves all invoices of the customer page by page and puts them into the store.
   *
   * @param dateRange optional start and end dates for the invoice query.
   * @returns success or failure
   * @heavy - The amount of requests needed is determined by the number of records to be fetched.
   */
  override fun getAllInvoices(dateRange: LocalDateRange?, callback: ((Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // Same paging as orders: limit 100, offset = 100 × page index, stopping once totalItems is
      // reached.
      val allInvoices = ArrayList<InvoiceInfo>()

      val customer = appStore.state.customer.customerData.first()
      val baseLimit = 100
      var offsetFactor = 0
      var errorOccured = false

      var getInvoicesResult = getInvoicesPage(customer!!, dateRange, baseLimit, 0)

      loop@ while (true) {
        when (getInvoicesResult) {
          null -> {
            errorOccured = true
            break@loop
          }
          else -> {
            allInvoices.addAll(getInvoicesResult.data)

            // A null totalItems counts as 0, so loading stops after the first page.
            if (allInvoices.size >= (getInvoicesResult.pagination.totalItems ?: 0)) {
              break@loop
            }
          }
        }

        offsetFactor++
        getInvoicesResult = getInvoicesPage(
          customer,
          dateRange,
          baseLimit,
          baseLimit * offsetFactor
        )
      }

      // Invoices collected before a failed page are still dispatched, with false passed to the
      // callback.
      appStore.dispatch(SetInvoices(allInvoices))
      callback?.invoke(!errorOccured)
    }
  }

  // One page of invoices, null on error
  private suspend fun getInvoicesPage(customer: CustomerData, dateRange: LocalDateRange?, limit: Int = 100, offset: Int = 0) : InvoiceListForCustomer? {
    return suspendCoroutine<InvoiceListForCustomer?> { continuation ->
      customerRepository.getAllInvoices(
        customer.ssoId,
        dateRange?.minDateTime?.atStartOfDay()?.let { DateUtils.localDateToRequestString(it) },
        dateRange?.maxDateTime?.atEndOfDay()?.let { DateUtils.localDateToRequestString(it) },
        offset,
        limit
      ) { result ->
        tbeResponseHandleService.handleResult(
          result,
          { invoices -> continuation.resume(InvoiceListForCustomer.fromMap(invoices)) },
          { continuation.resume(null) }
        )
      }
    }
  }

  /**
   * Builds the billing address for a generated invoice. Name and email come from the customer
   * data, and the postal fields come from the stored address with addressId. The callback receives
   * the invoice number, or null.
   */
  override fun generateInvoiceForOrder(orderNumber: String, addressId: String, callback: ((String?) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      // firstOrNull also returns null when the flow completes without emitting; this case is
      // handled together with a missing address.
      val customerData = appStore.state.customer.customerData.firstOrNull()

      // The address must already be in the store's address list; it is not fetched here.
      val address = appStore.state.customer.customerAddresses.first().firstOrNull { address ->
        address.id == addressId;
      }

      if (customerData == null || address == null) {
        callback?.invoke(null)
        return@launch
      }

      // sendMail is false, so the generated invoice is not mailed to the customer.
      customerRepository.generateInvoiceForOrder(
        customerData.ssoId, orderNumber, InvoiceGenerationParams(
          customer = InvoiceGenerationParams.CustomerParams(
            addressAdditional = address.addressAdditional,
            city = address.city,
            company = address.company,
            country = address.country,
            email = customerData.email,
            firstName = customerData.firstName,
            houseNumber = address.houseNumber,
            lastName = customerData.lastName,
            postalCode = address.postalCode,
            street = address.street
          ),
          sendMail = false
        )
      ) { result ->
        tbeResponseHandleService.handleResult(
          result,
          // A missing or non-string invoiceNumber also yields null, just like failure.
          { response -> callback?.invoke(response["invoiceNumber"] as? String) },
          { callback?.invoke(null) }
        )
      }
    }
  }

  /**
   * The callback receives the result of the download, or null if there is no customer data or the
   * request fails.
   */
  override fun downloadInvoice(invoiceNumber: String, callback: ((String?) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val customerData = appStore.state.customer.customerData.first()

      if (customerData == null) {
        callback?.invoke(null)
        return@launch
      }

      customerRepository.downloadInvoice(customerData.ssoId, invoiceNumber) { result ->
        tbeResponseHandleService.handleResult(
          result,
          { invoice -> callback?.invoke(invoice) },
          { callback?.invoke(null) }
        )
      }
    }
  }

  /**
   * The invoice is mailed to the email address in the stored customer data, in the active
   * language.
   */
  override fun sendInvoiceAsMail(invoiceNumber: String, callback: ((Boolean) -> Unit)?) {
    CoroutineScope(dispatcher).launch {
      val language = translationService.getActiveLanguage()!!
      val customerData = appStore.state.customer.customerData.first()
      if (customerData == null) {
        callback?.invoke(false)
        return@launch
      }

      // The repository reports success as a Boolean; this call does not go through
      // tbeResponseHandleService.
      customerRepository.sendInvoiceAsMail(
        customerId = customerData.ssoId,
        language = language,
        params = InvoiceAsMailParams(customerData.email, listOf(invoiceNumber), listOf())
      ) { result -> callback?.invoke(result) }
    }
  }
}
