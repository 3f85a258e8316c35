package de.zenririo.bvgta.qs.domain.store.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zenririo.bvgta.qs.domain.store.models.tickets.AdditionalProperties;
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket;
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket;
import de.zenririo.bvgta.qs.domain.store.models.tickets.Entitlement;
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket;
import de.zenririo.bvgta.qs.domain.store.models.tickets.LabelValue;
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTicketDetailConverter;
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails;
import de.zenririo.bvgta.qs.domain.store.models.tickets.NameObject;
import de.zenririo.bvgta.qs.domain.store.models.tickets.Personalization;
import de.zenririo.bvgta.qs.domain.store.models.tickets.Price;
import de.zenririo.bvgta.qs.domain.store.models.tickets.Segment;
import de.zenririo.bvgta.qs.domain.store.models.tickets.SelectedTicketProduct;
import de.zenririo.bvgta.qs.domain.store.models.tickets.StringListConverters;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TemporalValidity;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationConverter;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCart;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItemConverter;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigConverter;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryRelation;
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one insertion adapter per written entity, one shared DELETE statement per fixed delete,
 * and one instance of each column converter. All of them are created once in the constructor and
 * reused by every call on this DAO. Apart from these final fields the class keeps no state between
 * calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketingDao_Impl implements TicketingDao {
  // The database that every adapter, shared statement, transaction and LiveData in this class is
  // bound to. It is passed in once and never replaced, so every write is seen by the same
  // invalidation tracker that drives the LiveData queries below.
  private final RoomDatabase __db;

  // Each insertion adapter owns one INSERT text (createQuery) and a bind method that copies an
  // entity's getters into the ? slots in column order. The statement is compiled on first use and
  // reused by later insert or insertAndReturnId calls on the same adapter.
  private final EntityInsertionAdapter<TicketProductCategory> __insertionAdapterOfTicketProductCategory;

  private final EntityInsertionAdapter<TicketProduct> __insertionAdapterOfTicketProduct;

  private final EntityInsertionAdapter<TicketProductCategoryRelation> __insertionAdapterOfTicketProductCategoryRelation;

  private final EntityInsertionAdapter<SelectedTicketProduct> __insertionAdapterOfSelectedTicketProduct;

  private final EntityInsertionAdapter<TicketCart> __insertionAdapterOfTicketCart;

  private final EntityInsertionAdapter<TicketCartItem> __insertionAdapterOfTicketCartItem;

  private final EntityInsertionAdapter<BoughtTicket> __insertionAdapterOfBoughtTicket;

  private final EntityInsertionAdapter<TicketAuthorizationInfo> __insertionAdapterOfTicketAuthorizationInfo;

  private final EntityInsertionAdapter<BoughtMultiTripTicket> __insertionAdapterOfBoughtMultiTripTicket;

  private final EntityInsertionAdapter<MultiTripTicketDetails> __insertionAdapterOfMultiTripTicketDetails;

  private final EntityInsertionAdapter<HistoryTicket> __insertionAdapterOfHistoryTicket;

  // The converters are created here rather than supplied by the database builder, which is why
  // getRequiredConverters returns an empty list. One instance of each serves all adapters and all
  // read queries, turning lists, maps and nested objects into the text stored in their columns and
  // back again.
  private final StringListConverters __stringListConverters = new StringListConverters();

  private final TicketConfigConverter __ticketConfigConverter = new TicketConfigConverter();

  private final TicketCartItemConverter __ticketCartItemConverter = new TicketCartItemConverter();

  private final TicketAuthorizationConverter __ticketAuthorizationConverter = new TicketAuthorizationConverter();

  private final MultiTicketDetailConverter __multiTicketDetailConverter = new MultiTicketDetailConverter();

  // Reusable DELETE statements: acquire hands out a compiled statement, compiling it on first use,
  // and release returns it so the next call can skip compilation. None of these take bind
  // arguments, so the same compiled form serves every call.
  private final SharedSQLiteStatement __preparedStmtOfClearSelectedTicketProduct;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketProductCategories;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketProducts;

  private final SharedSQLiteStatement __preparedStmtOfClearTicketCategoryProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCartItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCartEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicketsAuthInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTickets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMultiTripTicketInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMultiTripTickets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistoryTickets;

  // Builds every adapter and shared statement up front. Only SQL text and binding logic are set
  // here; no statement is compiled and no database work happens until one of the methods is
  // called.
  public TicketingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Writes a category row. With INSERT OR REPLACE, a row that conflicts with an existing key or
    // unique column is deleted and the new one written, so saving a category again updates its
    // name, orderIndex and productOrder instead of failing.
    this.__insertionAdapterOfTicketProductCategory = new EntityInsertionAdapter<TicketProductCategory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_product_categories` (`productCategoryId`,`name`,`orderIndex`,`productOrder`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TicketProductCategory entity) {
        // Positions 1 to 4 follow the column list in createQuery, so changing that list means
        // renumbering every bind call here. The id and name are bound without a null check, so the
        // entity is expected to carry both.
        statement.bindString(1, entity.getProductCategoryId());
        statement.bindString(2, entity.getName());
        // orderIndex is optional: a null is stored as SQL NULL, which the ascending ORDER BY in
        // the category query sorts ahead of every numbered category.
        if (entity.getOrderIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrderIndex());
        }
        // productOrder is a list flattened into one text column by StringListConverters. The
        // converter is called even when the list is null, and only a null result from it is stored
        // as NULL.
        final String _tmp = __stringListConverters.fromStringList(entity.getProductOrder());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // Writes one catalogue product with its twelve columns, replacing any conflicting row. The
    // same column set is read back in selectedTicketProduct and in the category relation fetch, so
    // adding or reordering a column means changing all three places together.
    this.__insertionAdapterOfTicketProduct = new EntityInsertionAdapter<TicketProduct>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_products` (`productId`,`asset`,`name`,`shortDescription`,`longDescription`,`price`,`configComplete`,`bookmark`,`webViewLink`,`configNeedsAuth`,`configDialogComponents`,`kind`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TicketProduct entity) {
        // productId, asset, name and shortDescription are bound without null checks, as are
        // configComplete and kind further down; the read paths likewise decode these columns
        // without isNull checks.
        statement.bindString(1, entity.getProductId());
        statement.bindString(2, entity.getAsset());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getShortDescription());
        if (entity.getLongDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLongDescription());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPrice());
        }
        // configComplete is a primitive boolean stored as 1 or 0; readers turn any non-zero value
        // back into true.
        final int _tmp = entity.getConfigComplete() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getBookmark() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBookmark());
        }
        if (entity.getWebViewLink() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebViewLink());
        }
        // configNeedsAuth keeps three states: null stays SQL NULL, true becomes 1 and false
        // becomes 0, so a reader can tell an unknown value apart from false.
        final Integer _tmp_1 = entity.getConfigNeedsAuth() == null ? null : (entity.getConfigNeedsAuth() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // The dialog component list is serialized only when present; a null list is stored as NULL
        // without calling the converter, and the readers skip the converter for a NULL column in
        // the same way.
        final String _tmp_2 = entity.getConfigDialogComponents() != null ? __ticketConfigConverter.toTicketConfigDialogList(entity.getConfigDialogComponents()) : null;
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        statement.bindString(12, entity.getKind());
      }
    };
    // Stores one category–product link as a pair of text ids. These rows are what the relation
    // fetch joins on to build each category's product list, so a product appears under a category
    // only once such a link row exists.
    this.__insertionAdapterOfTicketProductCategoryRelation = new EntityInsertionAdapter<TicketProductCategoryRelation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_category_products` (`productCategoryId`,`productId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TicketProductCategoryRelation entity) {
        statement.bindString(1, entity.getProductCategoryId());
        statement.bindString(2, entity.getProductId());
      }
    };
    // Records the selected product by writing a row under the entity's id. REPLACE lets a new
    // selection with the same id overwrite the old one; selectedTicketProduct joins this table to
    // ticket_products to find the product.
    this.__insertionAdapterOfSelectedTicketProduct = new EntityInsertionAdapter<SelectedTicketProduct>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `selected_ticket_product` (`id`,`productId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SelectedTicketProduct entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductId());
      }
    };
    // Writes the cart header: numeric id, cart id text and total price. With REPLACE, inserting a
    // cart under an existing id overwrites that row, which is how insertOrUpdateCartEntity both
    // creates and updates the cart.
    this.__insertionAdapterOfTicketCart = new EntityInsertionAdapter<TicketCart>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_cart` (`id`,`cartId`,`totalPrice`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TicketCart entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCartId());
        statement.bindLong(3, entity.getTotalPrice());
      }
    };
    // Writes one cart item. Apart from the numeric id every column may be NULL; count, credits,
    // segments and unitPrice are bound as longs, and temporalValidity and additionalProperties go
    // through TicketCartItemConverter.
    this.__insertionAdapterOfTicketCartItem = new EntityInsertionAdapter<TicketCartItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_cart_item` (`id`,`name`,`bookmark`,`count`,`credits`,`imageRef`,`segments`,`shortDescription`,`temporalValidity`,`unitPrice`,`additionalProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TicketCartItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getBookmark() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBookmark());
        }
        if (entity.getCount() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCount());
        }
        if (entity.getCredits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCredits());
        }
        if (entity.getImageRef() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageRef());
        }
        if (entity.getSegments() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSegments());
        }
        if (entity.getShortDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getShortDescription());
        }
        // Structured fields are converted only when present. The writer uses the converter's to...
        // methods and getCartItems uses the matching from... methods, so the two must stay inverse
        // for a value to survive a round trip.
        final String _tmp = entity.getTemporalValidity() == null ? null : __ticketCartItemConverter.toTemporalValidity(entity.getTemporalValidity());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        if (entity.getUnitPrice() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUnitPrice());
        }
        final String _tmp_1 = entity.getAdditionalProperties() != null ? __ticketCartItemConverter.toAdditionalProperties(entity.getAdditionalProperties()) : null;
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_1);
        }
      }
    };
    // Writes a bought ticket. The text id is bound without a null check; all other columns are
    // optional text except revoked, which uses the nullable 1/0 encoding.
    this.__insertionAdapterOfBoughtTicket = new EntityInsertionAdapter<BoughtTicket>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bought_ticket` (`id`,`buyDate`,`deviceId`,`holder`,`name`,`revoked`,`validityDuration`,`validityStartTime`,`validityStopTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BoughtTicket entity) {
        statement.bindString(1, entity.getId());
        if (entity.getBuyDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBuyDate());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        if (entity.getHolder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHolder());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final Integer _tmp = entity.getRevoked() == null ? null : (entity.getRevoked() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getValidityDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getValidityDuration());
        }
        if (entity.getValidityStartTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getValidityStartTime());
        }
        if (entity.getValidityStopTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getValidityStopTime());
        }
      }
    };
    // Writes the nineteen-column authorization record for one ticket. Plain strings are bound
    // directly, while start, destination, entitlement, logos, personalization, price and via go
    // through TicketAuthorizationConverter; each is stored as NULL when the field is null.
    this.__insertionAdapterOfTicketAuthorizationInfo = new EntityInsertionAdapter<TicketAuthorizationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ticket_authorization_info` (`ticketId`,`ticketName`,`start`,`destination`,`entitlement`,`logos`,`orderNumber`,`passengerType`,`personalization`,`price`,`purchaseDate`,`tariffInformation`,`termsOfUse`,`type`,`validFrom`,`validUntil`,`validityArea`,`vendorText`,`via`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final TicketAuthorizationInfo entity) {
        statement.bindString(1, entity.getTicketId());
        if (entity.getTicketName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTicketName());
        }
        // start and destination share the NameObject conversion, so both are stored in the same
        // text form and both are read back with fromNameObject.
        final String _tmp = entity.getStart() == null ? null : __ticketAuthorizationConverter.toNameObject(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = entity.getDestination() == null ? null : __ticketAuthorizationConverter.toNameObject(entity.getDestination());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = entity.getEntitlement() == null ? null : __ticketAuthorizationConverter.toEntitlement(entity.getEntitlement());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // logos is a map serialized to text. getAllAuth reads it back into a raw Map, so the key
        // and value types are decided only by the converter.
        final String _tmp_3 = entity.getLogos() == null ? null : __ticketAuthorizationConverter.toStringMap(entity.getLogos());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        if (entity.getOrderNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOrderNumber());
        }
        if (entity.getPassengerType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPassengerType());
        }
        final String _tmp_4 = entity.getPersonalization() == null ? null : __ticketAuthorizationConverter.toPersonalization(entity.getPersonalization());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = entity.getPrice() == null ? null : __ticketAuthorizationConverter.toPrice(entity.getPrice());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getPurchaseDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPurchaseDate());
        }
        if (entity.getTariffInformation() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTariffInformation());
        }
        if (entity.getTermsOfUse() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTermsOfUse());
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getType());
        }
        if (entity.getValidFrom() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getValidFrom());
        }
        if (entity.getValidUntil() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getValidUntil());
        }
        if (entity.getValidityArea() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getValidityArea());
        }
        if (entity.getVendorText() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getVendorText());
        }
        // via is a list of NameObject values kept in a single column; only a null list becomes
        // NULL, an empty list still goes through the converter.
        final String _tmp_6 = entity.getVia() == null ? null : __ticketAuthorizationConverter.toNameObjectList(entity.getVia());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
      }
    };
    // Writes a multi-trip ticket summary. remaining, total and used are independent nullable
    // integers, and nothing here checks that remaining and used add up to total.
    this.__insertionAdapterOfBoughtMultiTripTicket = new EntityInsertionAdapter<BoughtMultiTripTicket>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bought_multi_trip_ticket` (`id`,`expiryDate`,`productName`,`productReference`,`remaining`,`total`,`used`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BoughtMultiTripTicket entity) {
        statement.bindString(1, entity.getId());
        if (entity.getExpiryDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExpiryDate());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductName());
        }
        if (entity.getProductReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductReference());
        }
        if (entity.getRemaining() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getRemaining());
        }
        if (entity.getTotal() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTotal());
        }
        if (entity.getUsed() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUsed());
        }
      }
    };
    // Writes the detailed record of a multi-trip ticket. area and passengerType are LabelValue
    // objects and segments is a Segment list, all stored as text through
    // MultiTicketDetailConverter; this segments column is text, unlike the integer segments column
    // of ticket_cart_item.
    this.__insertionAdapterOfMultiTripTicketDetails = new EntityInsertionAdapter<MultiTripTicketDetails>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `multi_ticket_detail_info` (`id`,`accessible`,`area`,`cancelled`,`expiryDate`,`passengerType`,`productName`,`productReference`,`remaining`,`segments`,`total`,`used`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final MultiTripTicketDetails entity) {
        statement.bindString(1, entity.getId());
        // accessible and cancelled use the same tri-state encoding as the other nullable booleans:
        // null to NULL, true to 1, false to 0.
        final Integer _tmp = entity.getAccessible() == null ? null : (entity.getAccessible() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1 = entity.getArea() == null ? null : __multiTicketDetailConverter.toLabelValue(entity.getArea());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final Integer _tmp_2 = entity.getCancelled() == null ? null : (entity.getCancelled() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        if (entity.getExpiryDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExpiryDate());
        }
        final String _tmp_3 = entity.getPassengerType() == null ? null : __multiTicketDetailConverter.toLabelValue(entity.getPassengerType());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        if (entity.getProductName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductName());
        }
        if (entity.getProductReference() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductReference());
        }
        if (entity.getRemaining() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getRemaining());
        }
        final String _tmp_4 = entity.getSegments() == null ? null : __multiTicketDetailConverter.toSegmentList(entity.getSegments());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (entity.getTotal() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getTotal());
        }
        if (entity.getUsed() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUsed());
        }
      }
    };
    // Writes a history entry: the bought-ticket columns plus order number, passenger type, price,
    // tariff info, type and validity area.
    this.__insertionAdapterOfHistoryTicket = new EntityInsertionAdapter<HistoryTicket>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE, unlike every other adapter in this class: when a conflicting history
        // row already exists the insert is skipped and the stored row kept unchanged, so writing
        // the same ticket again cannot overwrite earlier history.
        return "INSERT OR IGNORE INTO `history_ticket` (`id`,`buyDate`,`deviceId`,`holder`,`name`,`revoked`,`validityDuration`,`validityStartTime`,`validityStopTime`,`orderNumber`,`passengerType`,`price`,`tariffInfo`,`type`,`validityArea`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HistoryTicket entity) {
        statement.bindString(1, entity.getId());
        if (entity.getBuyDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBuyDate());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        if (entity.getHolder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHolder());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final Integer _tmp = entity.getRevoked() == null ? null : (entity.getRevoked() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getValidityDuration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getValidityDuration());
        }
        if (entity.getValidityStartTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getValidityStartTime());
        }
        if (entity.getValidityStopTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getValidityStopTime());
        }
        if (entity.getOrderNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOrderNumber());
        }
        if (entity.getPassengerType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPassengerType());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(12);
        } else {
          // price is the only column in this class bound as a double, and getAllHistoryTickets
          // reads it with getDouble; product and cart prices elsewhere are integers.
          statement.bindDouble(12, entity.getPrice());
        }
        if (entity.getTariffInfo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTariffInfo());
        }
        if (entity.getType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getType());
        }
        if (entity.getValidityArea() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getValidityArea());
        }
      }
    };
    // Deletes only the row whose id is 1. A selection saved under any other id survives this clear
    // and would still be joined by selectedTicketProduct.
    this.__preparedStmtOfClearSelectedTicketProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selected_ticket_product WHERE id = 1";
        return _query;
      }
    };
    // The three catalogue clears empty categories, products and the link table separately, each
    // committed in its own transaction. Callers that need all three emptied as one step have to
    // run them inside an outer transaction, such as the one the withTransaction methods open.
    this.__preparedStmtOfClearTicketProductCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_product_categories";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_products";
        return _query;
      }
    };
    this.__preparedStmtOfClearTicketCategoryProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_category_products";
        return _query;
      }
    };
    // Removes every cart item but leaves the ticket_cart header row; deleteCartEntity removes the
    // header separately.
    this.__preparedStmtOfDeleteAllCartItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_cart_item";
        return _query;
      }
    };
    // Removes only the cart row with id 0. getCart reads any row with LIMIT 1, so a cart stored
    // under another id would still be returned after this runs.
    this.__preparedStmtOfDeleteCartEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_cart WHERE id = 0";
        return _query;
      }
    };
    // The ticket deletes from here on empty their table entirely; the ...Except methods near the
    // end are the variants that keep a given set of ids.
    this.__preparedStmtOfDeleteAllTicketsAuthInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ticket_authorization_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bought_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMultiTripTicketInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM multi_ticket_detail_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMultiTripTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bought_multi_trip_ticket";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHistoryTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_ticket";
        return _query;
      }
    };
  }

  // Suspends until the category row is written and returns its SQLite row id. CoroutinesRoom runs
  // the Callable with the in-transaction flag set, and the Callable opens its own transaction
  // inside.
  @Override
  public Object insertTicketProductCategory(final TicketProductCategory category,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Span tracking is optional: when no Sentry span is active, the child stays null and every
        // span step below is skipped, while the database work runs the same way.
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        // Starting the transaction before the insert means a thrown exception reaches
        // endTransaction without setTransactionSuccessful, so the insert is rolled back instead of
        // committed.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns SQLite's row id for the row just written, not the text
          // productCategoryId; after a REPLACE it is the id of the new row, since the conflicting
          // one was deleted.
          final Long _result = __insertionAdapterOfTicketProductCategory.insertAndReturnId(category);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Same steps as insertTicketProductCategory for one product row: optional span, own transaction,
  // INSERT OR REPLACE, and the row id as the result.
  @Override
  public Object insertTicketProduct(final TicketProduct product,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTicketProduct.insertAndReturnId(product);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Adds one category–product link and returns its row id. The category LiveData observes
  // ticket_category_products, so it re-runs after this commits.
  @Override
  public Object insertTicketProductCategoryRelation(
      final TicketProductCategoryRelation relation, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTicketProductCategoryRelation.insertAndReturnId(relation);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Saves the selection row and returns its row id; selectedTicketProduct observes
  // selected_ticket_product and re-runs once this commits.
  @Override
  public Object selectTicketProduct(final SelectedTicketProduct selectTicketProduct,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSelectedTicketProduct.insertAndReturnId(selectTicketProduct);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Uses insert rather than insertAndReturnId, so the row id is dropped and the suspend result is
  // Unit. Because the adapter uses REPLACE, the same call both creates the cart and overwrites an
  // existing one with the same id.
  @Override
  public Object insertOrUpdateCartEntity(final TicketCart ticketCart,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketCart.insert(ticketCart);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the row id of the written cart item. getCartItems and getCartCount both observe
  // ticket_cart_item and refresh after the commit.
  @Override
  public Object insertCartItem(final TicketCartItem ticketCartItem,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTicketCartItem.insertAndReturnId(ticketCartItem);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Writes one bought ticket and returns its row id; getAllTickets observes bought_ticket and
  // refreshes after the commit.
  @Override
  public Object insertTicket(final BoughtTicket ticket, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBoughtTicket.insertAndReturnId(ticket);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Blocking counterpart of the other inserts: there is no coroutine wrapper and no result, so the
  // write runs on the caller's thread inside its own transaction.
  @Override
  public void insertTicketAuthorizationInfo(final TicketAuthorizationInfo ticketAuthInfo) {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    // Room's check for blocking DAO calls, made before any work, tied to its support for
    // suspending transactions. The suspending methods in this class do not call it because they
    // already run through CoroutinesRoom.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketAuthorizationInfo.insert(ticketAuthInfo);
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
  }

  // Writes one multi-trip summary and returns its row id; getAllMultiTickets observes
  // bought_multi_trip_ticket and refreshes after the commit.
  @Override
  public Object insertMultiTripTicket(final BoughtMultiTripTicket ticket,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBoughtMultiTripTicket.insertAndReturnId(ticket);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Writes the detail record with insert, discarding the row id, so the suspend result is Unit;
  // getAllMultiTripTicketDetails observes multi_ticket_detail_info.
  @Override
  public Object insertMultiTripTicketDetails(final MultiTripTicketDetails ticketDetails,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfMultiTripTicketDetails.insert(ticketDetails);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // Writes a history entry. Because the adapter uses INSERT OR IGNORE, a conflicting row makes
  // this call complete normally without changing anything, so a normal return does not prove that
  // these values were stored.
  @Override
  public Object insertHistoryTicket(final HistoryTicket ticket,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryTicket.insert(ticket);
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }
    }, $completion);
  }

  // The multi-step operations hand their arguments to the default methods in
  // TicketingDao.DefaultImpls, with this DAO as the receiver, inside
  // RoomDatabaseKt.withTransaction. Whatever those bodies do with this DAO commits together or is
  // rolled back together, and LiveData observers are notified only after the commit.
  @Override
  public Object updateTicketProductCategoriesWithTicketProducts(
      final List<CategoryWithProducts> categoriesWithTicketProducts,
      final Continuation<? super Unit> $completion) {
    // The lambda receives the continuation supplied by withTransaction, so the default method
    // suspends within the transaction's coroutine rather than the caller's.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.updateTicketProductCategoriesWithTicketProducts(TicketingDao_Impl.this, categoriesWithTicketProducts, __cont), $completion);
  }

  @Override
  public Object insertTicketProductCategoriesWithTicketProducts(
      final TicketProductCategory category, final List<TicketProduct> ticketProducts,
      final Continuation<? super Unit> $completion) {
    // Whatever the default body writes for this category and its product list becomes visible at
    // one commit; a failure part-way leaves the catalogue as it was.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.insertTicketProductCategoriesWithTicketProducts(TicketingDao_Impl.this, category, ticketProducts, __cont), $completion);
  }

  @Override
  public Object updateAndSelectTicketProduct(final TicketProduct ticketProduct,
      final Continuation<? super Unit> $completion) {
    // Running in one transaction means selectedTicketProduct, which observes both ticket_products
    // and selected_ticket_product, re-runs once after the commit rather than part-way through the
    // update.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.updateAndSelectTicketProduct(TicketingDao_Impl.this, ticketProduct, __cont), $completion);
  }

  @Override
  public Object updateCart(final String cartId, final Integer totalPrice,
      final List<TicketCartItem> cart, final Continuation<? super Unit> $completion) {
    // The cart id, total price and item list reach the default method unchanged; the single
    // transaction keeps getCart and getCartItems from observing a partial cart update.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.updateCart(TicketingDao_Impl.this, cartId, totalPrice, cart, __cont), $completion);
  }

  @Override
  public Object deleteCart(final Continuation<? super Unit> $completion) {
    // deleteCart runs its default body in one transaction, while the separate deleteAllCartItems
    // and deleteCartEntity each commit on their own when called outside it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.deleteCart(TicketingDao_Impl.this, __cont), $completion);
  }

  @Override
  public Object updateTicketsData(final List<BoughtTicket> tickets,
      final List<TicketAuthorizationInfo> ticketsAuthInfo, final List<String> newTicketIds,
      final Continuation<? super Unit> $completion) {
    // Passes the tickets, their authorization records and the new ticket ids together, so whatever
    // the default body does with these three lists commits as one unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.updateTicketsData(TicketingDao_Impl.this, tickets, ticketsAuthInfo, newTicketIds, __cont), $completion);
  }

  @Override
  public Object insertTickets(final List<BoughtTicket> tickets, final Continuation<? super Unit> $completion) {
    // Saves a list of bought tickets through the default body in a single transaction, so
    // getAllTickets emits once for the whole batch rather than once per ticket.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.insertTickets(TicketingDao_Impl.this, tickets, __cont), $completion);
  }

  @Override
  public Object updateMultiTicketsData(final List<BoughtMultiTripTicket> tickets,
      final List<MultiTripTicketDetails> ticketsDetailInfo,
      final Continuation<? super Unit> $completion) {
    // Summaries and detail records are handed over together so that both multi-trip tables change
    // in the same commit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.updateMultiTicketsData(TicketingDao_Impl.this, tickets, ticketsDetailInfo, __cont), $completion);
  }

  @Override
  public Object insertMultiTripTickets(final List<BoughtMultiTripTicket> tickets,
      final Continuation<? super Unit> $completion) {
    // Writes the list of multi-trip summaries through the default body in one transaction;
    // getAllMultiTickets is notified once after the commit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.insertMultiTripTickets(TicketingDao_Impl.this, tickets, __cont), $completion);
  }

  @Override
  public Object replaceHistoryTickets(final List<HistoryTicket> tickets,
      final Continuation<? super Unit> $completion) {
    // History replacement runs as one unit, so observers of history_ticket never see the table
    // between removing old entries and adding new ones, whatever the default body's order of
    // steps.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TicketingDao.DefaultImpls.replaceHistoryTickets(TicketingDao_Impl.this, tickets, __cont), $completion);
  }

  // Blocking delete of the selected-product row with id 1, committed in its own transaction.
  @Override
  public void clearSelectedTicketProduct() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and handed back only after it ends,
    // so this compiled statement is reserved for this call while the delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedTicketProduct.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    // Returns the statement for the next caller once the transaction has ended.
    __preparedStmtOfClearSelectedTicketProduct.release(_stmt);
  }

  // Empties ticket_product_categories only; products and links stay, and the category LiveData,
  // which observes all three tables, re-runs and emits an empty list.
  @Override
  public void clearTicketProductCategories() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketProductCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfClearTicketProductCategories.release(_stmt);
  }

  // Empties ticket_products. Link rows that still point at removed products match nothing in the
  // relation fetch's INNER JOIN, so categories come back with empty product lists.
  @Override
  public void clearTicketProducts() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfClearTicketProducts.release(_stmt);
  }

  // Empties the link table. Categories and products remain, but every category's product list
  // becomes empty because the relation fetch starts from these links.
  @Override
  public void clearTicketCategoryProducts() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTicketCategoryProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfClearTicketCategoryProducts.release(_stmt);
  }

  // Empties ticket_cart_item, after which getCartCount emits null rather than 0, because SUM over
  // no rows is NULL.
  @Override
  public void deleteAllCartItems() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCartItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllCartItems.release(_stmt);
  }

  // Suspending delete of the cart row with id 0; unlike the blocking deletes it runs through
  // CoroutinesRoom and does not call assertNotSuspendingTransaction.
  @Override
  public Object deleteCartEntity(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        // The shared statement is reserved from before the transaction begins until after it ends,
        // as in the blocking deletes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCartEntity.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
        __preparedStmtOfDeleteCartEntity.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Removes every authorization record; deleteAllTicketsAuthInfoExcept keeps a listed subset
  // instead.
  @Override
  public void deleteAllTicketsAuthInfo() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicketsAuthInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllTicketsAuthInfo.release(_stmt);
  }

  // Removes every bought ticket; authorization records in ticket_authorization_info are not
  // touched by this statement.
  @Override
  public void deleteAllTickets() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTickets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllTickets.release(_stmt);
  }

  // Removes every multi-trip detail row; the summaries in bought_multi_trip_ticket stay until
  // deleteAllMultiTripTickets runs.
  @Override
  public void deleteAllMultiTripTicketInfo() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMultiTripTicketInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllMultiTripTicketInfo.release(_stmt);
  }

  // Removes every multi-trip summary row, leaving the detail rows in multi_ticket_detail_info in
  // place.
  @Override
  public void deleteAllMultiTripTickets() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMultiTripTickets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllMultiTripTickets.release(_stmt);
  }

  // Removes all history rows. Afterwards no stored row can block a history insert, so the next
  // INSERT OR IGNORE writes take effect unless two entries in the same batch conflict with each
  // other.
  @Override
  public void deleteAllHistoryTickets() {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistoryTickets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
    __preparedStmtOfDeleteAllHistoryTickets.release(_stmt);
  }

  // Builds the catalogue as categories ordered by orderIndex, each paired with its linked
  // products, as LiveData that re-runs whenever categories, products or links change. One cursor
  // is walked twice: the first pass collects category ids, a single extra query fetches all linked
  // products for those ids, and the second pass pairs each category row with its filled product
  // list.
  @Override
  public LiveData<List<TicketProductCategoryWithTicketProducts>> getTicketProductCategoriesWithTicketProducts(
      ) {
    // Ascending orderIndex puts categories with a NULL orderIndex first, and equal values have no
    // defined order among themselves. Example: rows with orderIndex 2, NULL and 1 come out as
    // NULL, 1, 2.
    final String _sql = "SELECT * FROM ticket_product_categories ORDER BY ticket_product_categories.`orderIndex`";
    // No bind arguments, so the query is acquired with zero slots; the callable keeps it for every
    // re-run and hands it back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list is what the invalidation tracker watches: a commit touching any of the three
    // re-runs the callable. The true flag marks the callable as transactional, matching the
    // transaction it opens itself around both queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_category_products","ticket_products","ticket_product_categories"}, true, new Callable<List<TicketProductCategoryWithTicketProducts>>() {
      @Override
      public List<TicketProductCategoryWithTicketProducts> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        // The transaction covers both the category query and the relationship fetch, so no write
        // can commit between them and the categories and products come from the same state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfProductCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfProductOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "productOrder");
            // Maps each category id to the list its products will be added to; the relationship
            // fetch fills these lists in place.
            final ArrayMap<String, ArrayList<TicketProduct>> _collectionTicketProducts = new ArrayMap<String, ArrayList<TicketProduct>>();
            // First pass: every category id gets an empty list, so a category with no linked
            // products ends up with an empty list rather than null. The containsKey check keeps a
            // single list per id if the same id appears twice.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfProductCategoryId);
              if (!_collectionTicketProducts.containsKey(_tmpKey)) {
                _collectionTicketProducts.put(_tmpKey, new ArrayList<TicketProduct>());
              }
            }
            // Rewinds to before the first row so the second loop starts again at row 0; without it
            // the loop would find the cursor already past the end and return no categories.
            _cursor.moveToPosition(-1);
            // Fills all lists with one IN query over the collected ids, rather than one query per
            // category.
            __fetchRelationshipticketProductsAsdeZenririoBvgtaQsDomainStoreModelsTicketsTicketProduct(_collectionTicketProducts);
            // Sized to the row count because each category row yields exactly one result entry.
            final List<TicketProductCategoryWithTicketProducts> _result = new ArrayList<TicketProductCategoryWithTicketProducts>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TicketProductCategory _item;
              final String _tmpProductCategoryId;
              _tmpProductCategoryId = _cursor.getString(_cursorIndexOfProductCategoryId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Integer _tmpOrderIndex;
              if (_cursor.isNull(_cursorIndexOfOrderIndex)) {
                _tmpOrderIndex = null;
              } else {
                _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
              }
              final List<String> _tmpProductOrder;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfProductOrder)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfProductOrder);
              }
              // productOrder goes through the converter even when the column is NULL. The stored
              // order list is kept on the category object and is not used here to sort the fetched
              // products.
              _tmpProductOrder = __stringListConverters.toStringList(_tmp);
              _item = new TicketProductCategory(_tmpProductCategoryId,_tmpName,_tmpOrderIndex,_tmpProductOrder);
              // Looks the list up by the category id again; the first pass put a list in the map
              // for every id in this cursor, so the lookup finds one.
              final ArrayList<TicketProduct> _tmpTicketProductsCollection = _collectionTicketProducts.get(_cursor.getString(_cursorIndexOfProductCategoryId));
              _result.add(new TicketProductCategoryWithTicketProducts(_item,_tmpTicketProductsCollection));
            }
            // Nothing was written, so marking success only lets endTransaction finish the read
            // normally after both queries.
            __db.setTransactionSuccessful();
            if (_tmp_transaction != null) {
              _tmp_transaction.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      // Runs when the callable is garbage collected and returns the query object to Room's pool;
      // until then the LiveData can re-run the same query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the product whose productId matches a row in selected_ticket_product, or null when there
  // is no selection or the selected id has no product row, because the INNER JOIN then yields
  // nothing.
  @Override
  public LiveData<TicketProduct> selectedTicketProduct() {
    // If the selection table holds more than one row, the join can return several products; only
    // the first row the cursor yields is used.
    final String _sql = "SELECT ticket_products.* FROM ticket_products INNER JOIN selected_ticket_product ON ticket_products.productId = selected_ticket_product.productId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_products","selected_ticket_product"}, false, new Callable<TicketProduct>() {
      @Override
      public TicketProduct call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfAsset = CursorUtil.getColumnIndexOrThrow(_cursor, "asset");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfConfigComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "configComplete");
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfWebViewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webViewLink");
          final int _cursorIndexOfConfigNeedsAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "configNeedsAuth");
          final int _cursorIndexOfConfigDialogComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "configDialogComponents");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final TicketProduct _result;
          // moveToFirst is false on an empty result, which produces a null LiveData value rather
          // than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpAsset;
            _tmpAsset = _cursor.getString(_cursorIndexOfAsset);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final Integer _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            }
            final boolean _tmpConfigComplete;
            final int _tmp;
            // configComplete has no NULL branch because it is a primitive boolean; any non-zero
            // stored value reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfConfigComplete);
            _tmpConfigComplete = _tmp != 0;
            final String _tmpBookmark;
            if (_cursor.isNull(_cursorIndexOfBookmark)) {
              _tmpBookmark = null;
            } else {
              _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
            }
            final String _tmpWebViewLink;
            if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
              _tmpWebViewLink = null;
            } else {
              _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
            }
            final Boolean _tmpConfigNeedsAuth;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfConfigNeedsAuth)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfConfigNeedsAuth);
            }
            // NULL stays null, 0 becomes false and any other integer true, mirroring the
            // three-state write in the product adapter.
            _tmpConfigNeedsAuth = _tmp_1 == null ? null : _tmp_1 != 0;
            final List _tmpConfigDialogComponents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConfigDialogComponents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfConfigDialogComponents);
            }
            _tmpConfigDialogComponents = _tmp_2 == null ? null : __ticketConfigConverter.fromTicketConfigDialogList(_tmp_2);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            _result = new TicketProduct(_tmpProductId,_tmpAsset,_tmpName,_tmpShortDescription,_tmpLongDescription,_tmpPrice,_tmpConfigComplete,_tmpBookmark,_tmpWebViewLink,_tmpConfigNeedsAuth,_tmpConfigDialogComponents,_tmpKind);
          } else {
            _result = null;
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the cart header row, or null when ticket_cart is empty.
  @Override
  public LiveData<TicketCart> getCart() {
    // LIMIT 1 without ORDER BY: when several cart rows exist, which one is returned is not defined
    // by the query.
    final String _sql = "SELECT ticket_cart.* FROM ticket_cart LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_cart"}, false, new Callable<TicketCart>() {
      @Override
      public TicketCart call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartId");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final TicketCart _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCartId;
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
            final int _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getInt(_cursorIndexOfTotalPrice);
            _result = new TicketCart(_tmpId,_tmpCartId,_tmpTotalPrice);
          } else {
            _result = null;
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all cart items in the order SQLite returns them, since the query has no ORDER BY; an
  // empty table yields an empty list, not null.
  @Override
  public LiveData<List<TicketCartItem>> getCartItems() {
    final String _sql = "SELECT * FROM ticket_cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_cart_item"}, false, new Callable<List<TicketCartItem>>() {
      @Override
      public List<TicketCartItem> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfImageRef = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRef");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfTemporalValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "temporalValidity");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
          final int _cursorIndexOfAdditionalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProperties");
          final List<TicketCartItem> _result = new ArrayList<TicketCartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketCartItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBookmark;
            if (_cursor.isNull(_cursorIndexOfBookmark)) {
              _tmpBookmark = null;
            } else {
              _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final Integer _tmpCredits;
            if (_cursor.isNull(_cursorIndexOfCredits)) {
              _tmpCredits = null;
            } else {
              _tmpCredits = _cursor.getInt(_cursorIndexOfCredits);
            }
            final String _tmpImageRef;
            if (_cursor.isNull(_cursorIndexOfImageRef)) {
              _tmpImageRef = null;
            } else {
              _tmpImageRef = _cursor.getString(_cursorIndexOfImageRef);
            }
            final Integer _tmpSegments;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmpSegments = null;
            } else {
              _tmpSegments = _cursor.getInt(_cursorIndexOfSegments);
            }
            final String _tmpShortDescription;
            if (_cursor.isNull(_cursorIndexOfShortDescription)) {
              _tmpShortDescription = null;
            } else {
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            }
            final TemporalValidity _tmpTemporalValidity;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTemporalValidity)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTemporalValidity);
            }
            // Structured fields are decoded only when the column is non-NULL, so the converter is
            // not handed a null string on this path.
            _tmpTemporalValidity = _tmp == null ? null : __ticketCartItemConverter.fromTemporalValidity(_tmp);
            final Integer _tmpUnitPrice;
            if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
              _tmpUnitPrice = null;
            } else {
              _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
            }
            final AdditionalProperties _tmpAdditionalProperties;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalProperties)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalProperties);
            }
            _tmpAdditionalProperties = _tmp_1 == null ? null : __ticketCartItemConverter.fromAdditionalProperties(_tmp_1);
            _item = new TicketCartItem(_tmpId,_tmpName,_tmpBookmark,_tmpCount,_tmpCredits,_tmpImageRef,_tmpSegments,_tmpShortDescription,_tmpTemporalValidity,_tmpUnitPrice,_tmpAdditionalProperties);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the total quantity across cart items, computed by SQLite rather than by adding up the
  // items in Java.
  @Override
  public LiveData<Integer> getCartCount() {
    // SUM skips NULL counts and returns NULL when there is no non-NULL count. Example: counts 2,
    // NULL and 3 give 5; an empty table gives NULL, which reaches observers as null rather than 0.
    final String _sql = "SELECT SUM(count) FROM ticket_cart_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_cart_item"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The aggregate column has no name, so it is read by index 0, the only column in the
            // result.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // An aggregate without GROUP BY returns exactly one row, so a null result in practice
            // comes from the NULL branch above rather than from here.
            _result = null;
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all bought tickets in the order SQLite returns them, rebuilding each from its nine
  // columns; revoked is decoded back to null, true or false.
  @Override
  public LiveData<List<BoughtTicket>> getAllTickets() {
    final String _sql = "SELECT bought_ticket.* FROM bought_ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bought_ticket"}, false, new Callable<List<BoughtTicket>>() {
      @Override
      public List<BoughtTicket> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "buyDate");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfValidityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "validityDuration");
          final int _cursorIndexOfValidityStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validityStartTime");
          final int _cursorIndexOfValidityStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validityStopTime");
          final List<BoughtTicket> _result = new ArrayList<BoughtTicket>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoughtTicket _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBuyDate;
            if (_cursor.isNull(_cursorIndexOfBuyDate)) {
              _tmpBuyDate = null;
            } else {
              _tmpBuyDate = _cursor.getString(_cursorIndexOfBuyDate);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpHolder;
            if (_cursor.isNull(_cursorIndexOfHolder)) {
              _tmpHolder = null;
            } else {
              _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpRevoked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRevoked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRevoked);
            }
            _tmpRevoked = _tmp == null ? null : _tmp != 0;
            final String _tmpValidityDuration;
            if (_cursor.isNull(_cursorIndexOfValidityDuration)) {
              _tmpValidityDuration = null;
            } else {
              _tmpValidityDuration = _cursor.getString(_cursorIndexOfValidityDuration);
            }
            final String _tmpValidityStartTime;
            if (_cursor.isNull(_cursorIndexOfValidityStartTime)) {
              _tmpValidityStartTime = null;
            } else {
              _tmpValidityStartTime = _cursor.getString(_cursorIndexOfValidityStartTime);
            }
            final String _tmpValidityStopTime;
            if (_cursor.isNull(_cursorIndexOfValidityStopTime)) {
              _tmpValidityStopTime = null;
            } else {
              _tmpValidityStopTime = _cursor.getString(_cursorIndexOfValidityStopTime);
            }
            _item = new BoughtTicket(_tmpId,_tmpBuyDate,_tmpDeviceId,_tmpHolder,_tmpName,_tmpRevoked,_tmpValidityDuration,_tmpValidityStartTime,_tmpValidityStopTime);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all authorization records, most recent purchaseDate first.
  @Override
  public LiveData<List<TicketAuthorizationInfo>> getAllAuth() {
    // purchaseDate is text, so DESC orders by text comparison rather than by a parsed date, and
    // rows with a NULL purchaseDate come last. For example, as text "9" sorts above "10".
    final String _sql = "SELECT * FROM ticket_authorization_info ORDER BY purchaseDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ticket_authorization_info"}, false, new Callable<List<TicketAuthorizationInfo>>() {
      @Override
      public List<TicketAuthorizationInfo> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfEntitlement = CursorUtil.getColumnIndexOrThrow(_cursor, "entitlement");
          final int _cursorIndexOfLogos = CursorUtil.getColumnIndexOrThrow(_cursor, "logos");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "personalization");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
          final int _cursorIndexOfTariffInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffInformation");
          final int _cursorIndexOfTermsOfUse = CursorUtil.getColumnIndexOrThrow(_cursor, "termsOfUse");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfValidityArea = CursorUtil.getColumnIndexOrThrow(_cursor, "validityArea");
          final int _cursorIndexOfVendorText = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorText");
          final int _cursorIndexOfVia = CursorUtil.getColumnIndexOrThrow(_cursor, "via");
          final List<TicketAuthorizationInfo> _result = new ArrayList<TicketAuthorizationInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketAuthorizationInfo _item;
            final String _tmpTicketId;
            _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            final String _tmpTicketName;
            if (_cursor.isNull(_cursorIndexOfTicketName)) {
              _tmpTicketName = null;
            } else {
              _tmpTicketName = _cursor.getString(_cursorIndexOfTicketName);
            }
            final NameObject _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            // Each structured column is decoded only when non-NULL, and every decoded value comes
            // back as a new object from TicketAuthorizationConverter.
            _tmpStart = _tmp == null ? null : __ticketAuthorizationConverter.fromNameObject(_tmp);
            final NameObject _tmpDestination;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestination);
            }
            _tmpDestination = _tmp_1 == null ? null : __ticketAuthorizationConverter.fromNameObject(_tmp_1);
            final Entitlement _tmpEntitlement;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEntitlement)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEntitlement);
            }
            _tmpEntitlement = _tmp_2 == null ? null : __ticketAuthorizationConverter.fromEntitlement(_tmp_2);
            // Declared as a raw Map because the map's element types are known only to the
            // converter; it is passed into the constructor unchecked, which the class-level
            // "unchecked" suppression covers.
            final Map _tmpLogos;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLogos)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLogos);
            }
            _tmpLogos = _tmp_3 == null ? null : __ticketAuthorizationConverter.fromStringMap(_tmp_3);
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPassengerType;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmpPassengerType = null;
            } else {
              _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
            }
            final Personalization _tmpPersonalization;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPersonalization)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPersonalization);
            }
            _tmpPersonalization = _tmp_4 == null ? null : __ticketAuthorizationConverter.fromPersonalization(_tmp_4);
            final Price _tmpPrice;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPrice);
            }
            _tmpPrice = _tmp_5 == null ? null : __ticketAuthorizationConverter.fromPrice(_tmp_5);
            final String _tmpPurchaseDate;
            if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
              _tmpPurchaseDate = null;
            } else {
              _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
            }
            final String _tmpTariffInformation;
            if (_cursor.isNull(_cursorIndexOfTariffInformation)) {
              _tmpTariffInformation = null;
            } else {
              _tmpTariffInformation = _cursor.getString(_cursorIndexOfTariffInformation);
            }
            final String _tmpTermsOfUse;
            if (_cursor.isNull(_cursorIndexOfTermsOfUse)) {
              _tmpTermsOfUse = null;
            } else {
              _tmpTermsOfUse = _cursor.getString(_cursorIndexOfTermsOfUse);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidUntil;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmpValidUntil = null;
            } else {
              _tmpValidUntil = _cursor.getString(_cursorIndexOfValidUntil);
            }
            final String _tmpValidityArea;
            if (_cursor.isNull(_cursorIndexOfValidityArea)) {
              _tmpValidityArea = null;
            } else {
              _tmpValidityArea = _cursor.getString(_cursorIndexOfValidityArea);
            }
            final String _tmpVendorText;
            if (_cursor.isNull(_cursorIndexOfVendorText)) {
              _tmpVendorText = null;
            } else {
              _tmpVendorText = _cursor.getString(_cursorIndexOfVendorText);
            }
            final List<NameObject> _tmpVia;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfVia)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfVia);
            }
            _tmpVia = _tmp_6 == null ? null : __ticketAuthorizationConverter.fromNameObjectList(_tmp_6);
            _item = new TicketAuthorizationInfo(_tmpTicketId,_tmpTicketName,_tmpStart,_tmpDestination,_tmpEntitlement,_tmpLogos,_tmpOrderNumber,_tmpPassengerType,_tmpPersonalization,_tmpPrice,_tmpPurchaseDate,_tmpTariffInformation,_tmpTermsOfUse,_tmpType,_tmpValidFrom,_tmpValidUntil,_tmpValidityArea,_tmpVendorText,_tmpVia);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all multi-trip summaries; the three counters come back as nullable Integers, so a
  // missing value stays null instead of turning into 0.
  @Override
  public LiveData<List<BoughtMultiTripTicket>> getAllMultiTickets() {
    final String _sql = "SELECT * FROM bought_multi_trip_ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"bought_multi_trip_ticket"}, false, new Callable<List<BoughtMultiTripTicket>>() {
      @Override
      public List<BoughtMultiTripTicket> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "productReference");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final List<BoughtMultiTripTicket> _result = new ArrayList<BoughtMultiTripTicket>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoughtMultiTripTicket _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductReference;
            if (_cursor.isNull(_cursorIndexOfProductReference)) {
              _tmpProductReference = null;
            } else {
              _tmpProductReference = _cursor.getString(_cursorIndexOfProductReference);
            }
            final Integer _tmpRemaining;
            if (_cursor.isNull(_cursorIndexOfRemaining)) {
              _tmpRemaining = null;
            } else {
              _tmpRemaining = _cursor.getInt(_cursorIndexOfRemaining);
            }
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final Integer _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getInt(_cursorIndexOfUsed);
            }
            _item = new BoughtMultiTripTicket(_tmpId,_tmpExpiryDate,_tmpProductName,_tmpProductReference,_tmpRemaining,_tmpTotal,_tmpUsed);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all multi-trip detail records. They are read on their own, with no join to the summary
  // table, so the two lists can differ if only one table was updated.
  @Override
  public LiveData<List<MultiTripTicketDetails>> getAllMultiTripTicketDetails() {
    final String _sql = "SELECT * FROM multi_ticket_detail_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"multi_ticket_detail_info"}, false, new Callable<List<MultiTripTicketDetails>>() {
      @Override
      public List<MultiTripTicketDetails> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccessible = CursorUtil.getColumnIndexOrThrow(_cursor, "accessible");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductReference = CursorUtil.getColumnIndexOrThrow(_cursor, "productReference");
          final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final List<MultiTripTicketDetails> _result = new ArrayList<MultiTripTicketDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiTripTicketDetails _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Boolean _tmpAccessible;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAccessible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAccessible);
            }
            _tmpAccessible = _tmp == null ? null : _tmp != 0;
            final LabelValue _tmpArea;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArea);
            }
            _tmpArea = _tmp_1 == null ? null : __multiTicketDetailConverter.fromLabelValue(_tmp_1);
            final Boolean _tmpCancelled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancelled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelled);
            }
            _tmpCancelled = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            final LabelValue _tmpPassengerType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPassengerType);
            }
            _tmpPassengerType = _tmp_3 == null ? null : __multiTicketDetailConverter.fromLabelValue(_tmp_3);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductReference;
            if (_cursor.isNull(_cursorIndexOfProductReference)) {
              _tmpProductReference = null;
            } else {
              _tmpProductReference = _cursor.getString(_cursorIndexOfProductReference);
            }
            final Integer _tmpRemaining;
            if (_cursor.isNull(_cursorIndexOfRemaining)) {
              _tmpRemaining = null;
            } else {
              _tmpRemaining = _cursor.getInt(_cursorIndexOfRemaining);
            }
            final List<Segment> _tmpSegments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSegments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSegments);
            }
            _tmpSegments = _tmp_4 == null ? null : __multiTicketDetailConverter.fromSegmentList(_tmp_4);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final Integer _tmpUsed;
            if (_cursor.isNull(_cursorIndexOfUsed)) {
              _tmpUsed = null;
            } else {
              _tmpUsed = _cursor.getInt(_cursorIndexOfUsed);
            }
            _item = new MultiTripTicketDetails(_tmpId,_tmpAccessible,_tmpArea,_tmpCancelled,_tmpExpiryDate,_tmpPassengerType,_tmpProductName,_tmpProductReference,_tmpRemaining,_tmpSegments,_tmpTotal,_tmpUsed);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all history entries with no ORDER BY, so their order is whatever SQLite returns.
  @Override
  public LiveData<List<HistoryTicket>> getAllHistoryTickets() {
    final String _sql = "SELECT * FROM history_ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_ticket"}, false, new Callable<List<HistoryTicket>>() {
      @Override
      public List<HistoryTicket> call() throws Exception {
        ISpan _tmp_transaction = null;
        ISpan _tmp_parent = Sentry.getSpan();
        if (_tmp_parent != null) {
          _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "buyDate");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfValidityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "validityDuration");
          final int _cursorIndexOfValidityStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validityStartTime");
          final int _cursorIndexOfValidityStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validityStopTime");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTariffInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffInfo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValidityArea = CursorUtil.getColumnIndexOrThrow(_cursor, "validityArea");
          final List<HistoryTicket> _result = new ArrayList<HistoryTicket>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryTicket _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBuyDate;
            if (_cursor.isNull(_cursorIndexOfBuyDate)) {
              _tmpBuyDate = null;
            } else {
              _tmpBuyDate = _cursor.getString(_cursorIndexOfBuyDate);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpHolder;
            if (_cursor.isNull(_cursorIndexOfHolder)) {
              _tmpHolder = null;
            } else {
              _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpRevoked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRevoked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRevoked);
            }
            _tmpRevoked = _tmp == null ? null : _tmp != 0;
            final String _tmpValidityDuration;
            if (_cursor.isNull(_cursorIndexOfValidityDuration)) {
              _tmpValidityDuration = null;
            } else {
              _tmpValidityDuration = _cursor.getString(_cursorIndexOfValidityDuration);
            }
            final String _tmpValidityStartTime;
            if (_cursor.isNull(_cursorIndexOfValidityStartTime)) {
              _tmpValidityStartTime = null;
            } else {
              _tmpValidityStartTime = _cursor.getString(_cursorIndexOfValidityStartTime);
            }
            final String _tmpValidityStopTime;
            if (_cursor.isNull(_cursorIndexOfValidityStopTime)) {
              _tmpValidityStopTime = null;
            } else {
              _tmpValidityStopTime = _cursor.getString(_cursorIndexOfValidityStopTime);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPassengerType;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmpPassengerType = null;
            } else {
              _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
            }
            // price is read as a Double, matching the bindDouble write; a NULL column stays null.
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpTariffInfo;
            if (_cursor.isNull(_cursorIndexOfTariffInfo)) {
              _tmpTariffInfo = null;
            } else {
              _tmpTariffInfo = _cursor.getString(_cursorIndexOfTariffInfo);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValidityArea;
            if (_cursor.isNull(_cursorIndexOfValidityArea)) {
              _tmpValidityArea = null;
            } else {
              _tmpValidityArea = _cursor.getString(_cursorIndexOfValidityArea);
            }
            _item = new HistoryTicket(_tmpId,_tmpBuyDate,_tmpDeviceId,_tmpHolder,_tmpName,_tmpRevoked,_tmpValidityDuration,_tmpValidityStartTime,_tmpValidityStopTime,_tmpOrderNumber,_tmpPassengerType,_tmpPrice,_tmpTariffInfo,_tmpType,_tmpValidityArea);
            _result.add(_item);
          }
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_tmp_transaction != null) {
            _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
            _tmp_transaction.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tmp_transaction != null) {
            _tmp_transaction.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every authorization record whose ticketId is not in the given list, as a blocking call
  // in its own transaction.
  @Override
  public void deleteAllTicketsAuthInfoExcept(final List<String> ticketIdsToKeep) {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of ? placeholders depends on the list size;
    // for three ids the text ends in NOT IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ticket_authorization_info WHERE ticketId NOT IN (");
    // With an empty list the text ends in NOT IN (), which SQLite evaluates as true for every row,
    // so an empty list deletes all records.
    final int _inputSize = ticketIdsToKeep.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call instead of using a shared statement, since the placeholder count
    // changes between calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1; a duplicate id only repeats a value inside
    // NOT IN and changes nothing.
    for (String _item : ticketIdsToKeep) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens before the transaction begins; only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
  }

  // Same steps as deleteAllTicketsAuthInfoExcept but for bought_ticket, matching on id. The two
  // are separate statements in separate transactions, so keeping both tables in step is up to the
  // caller, for example within one withTransaction method.
  @Override
  public void deleteAllTicketsExcept(final List<String> ticketIdsToKeep) {
    ISpan _tmp_transaction = null;
    ISpan _tmp_parent = Sentry.getSpan();
    if (_tmp_parent != null) {
      _tmp_transaction = _tmp_parent.startChild("db", "de.zenririo.bvgta.qs.domain.store.daos.TicketingDao");
    }
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM bought_ticket WHERE id NOT IN (");
    final int _inputSize = ticketIdsToKeep.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ticketIdsToKeep) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_tmp_transaction != null) {
        _tmp_transaction.setStatus(SpanStatus.INTERNAL_ERROR);
        _tmp_transaction.setThrowable(e);
      }
      throw e;
    }  finally {
      __db.endTransaction();
      if (_tmp_transaction != null) {
        _tmp_transaction.finish();
      }
    }
  }

  // Lists the converters that must be provided when the database is built; it is empty because
  // this DAO creates its own converter instances in its fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the products linked to its category key, by joining
  // ticket_category_products to ticket_products. It fills the lists in place and returns nothing,
  // so the caller must have put a list in the map for every key; rows whose key has no list are
  // dropped.
  private void __fetchRelationshipticketProductsAsdeZenririoBvgtaQsDomainStoreModelsTicketsTicketProduct(
      final ArrayMap<String, ArrayList<TicketProduct>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means there are no categories, so no query runs and the map stays as it is.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than one statement may bind, RelationUtil splits the map into
    // chunks within the limit and runs this method once per chunk, so no single query exceeds the
    // limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipticketProductsAsdeZenririoBvgtaQsDomainStoreModelsTicketsTicketProduct(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The INNER JOIN drops links whose productId has no product row, and a product linked to
    // several of the requested categories comes back once per link.
    _stringBuilder.append("SELECT `ticket_products`.`productId` AS `productId`,`ticket_products`.`asset` AS `asset`,`ticket_products`.`name` AS `name`,`ticket_products`.`shortDescription` AS `shortDescription`,`ticket_products`.`longDescription` AS `longDescription`,`ticket_products`.`price` AS `price`,`ticket_products`.`configComplete` AS `configComplete`,`ticket_products`.`bookmark` AS `bookmark`,`ticket_products`.`webViewLink` AS `webViewLink`,`ticket_products`.`configNeedsAuth` AS `configNeedsAuth`,`ticket_products`.`configDialogComponents` AS `configDialogComponents`,`ticket_products`.`kind` AS `kind`,_junction.`productCategoryId` FROM `ticket_category_products` AS _junction INNER JOIN `ticket_products` ON (_junction.`productId` = `ticket_products`.`productId`) WHERE _junction.`productCategoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key and none besides, hence 0 plus the key count; for 4 categories the
    // query takes 4 arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order; that order only decides argument positions,
    // not which rows match.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is closed in finally, even when decoding a row throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column indices follow the SELECT list above; the category key is the last column.
      final int _itemKeyIndex = 12;
      final int _cursorIndexOfProductId = 0;
      final int _cursorIndexOfAsset = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfShortDescription = 3;
      final int _cursorIndexOfLongDescription = 4;
      final int _cursorIndexOfPrice = 5;
      final int _cursorIndexOfConfigComplete = 6;
      final int _cursorIndexOfBookmark = 7;
      final int _cursorIndexOfWebViewLink = 8;
      final int _cursorIndexOfConfigNeedsAuth = 9;
      final int _cursorIndexOfConfigDialogComponents = 10;
      final int _cursorIndexOfKind = 11;
      // Products are appended in the order the join returns them, with no ORDER BY, so a
      // category's list order is not tied to its stored productOrder.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<TicketProduct> _tmpRelation = _map.get(_tmpKey);
        // A null list means the key is not in this map; such rows are skipped instead of creating
        // a new entry.
        if (_tmpRelation != null) {
          final TicketProduct _item_1;
          final String _tmpProductId;
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          final String _tmpAsset;
          _tmpAsset = _cursor.getString(_cursorIndexOfAsset);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpShortDescription;
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
          final String _tmpLongDescription;
          if (_cursor.isNull(_cursorIndexOfLongDescription)) {
            _tmpLongDescription = null;
          } else {
            _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
          }
          final Integer _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
          }
          final boolean _tmpConfigComplete;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfConfigComplete);
          _tmpConfigComplete = _tmp != 0;
          final String _tmpBookmark;
          if (_cursor.isNull(_cursorIndexOfBookmark)) {
            _tmpBookmark = null;
          } else {
            _tmpBookmark = _cursor.getString(_cursorIndexOfBookmark);
          }
          final String _tmpWebViewLink;
          if (_cursor.isNull(_cursorIndexOfWebViewLink)) {
            _tmpWebViewLink = null;
          } else {
            _tmpWebViewLink = _cursor.getString(_cursorIndexOfWebViewLink);
          }
          final Boolean _tmpConfigNeedsAuth;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConfigNeedsAuth)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConfigNeedsAuth);
          }
          _tmpConfigNeedsAuth = _tmp_1 == null ? null : _tmp_1 != 0;
          final List _tmpConfigDialogComponents;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfConfigDialogComponents)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfConfigDialogComponents);
          }
          _tmpConfigDialogComponents = _tmp_2 == null ? null : __ticketConfigConverter.fromTicketConfigDialogList(_tmp_2);
          final String _tmpKind;
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
          _item_1 = new TicketProduct(_tmpProductId,_tmpAsset,_tmpName,_tmpShortDescription,_tmpLongDescription,_tmpPrice,_tmpConfigComplete,_tmpBookmark,_tmpWebViewLink,_tmpConfigNeedsAuth,_tmpConfigDialogComponents,_tmpKind);
          // Each link row builds its own TicketProduct, so a product linked to two categories
          // becomes two separate objects in two lists.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
