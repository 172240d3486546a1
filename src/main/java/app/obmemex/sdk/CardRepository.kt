/*
 * Stores payment cards and their transactions through two ORMLite RuntimeExceptionDao instances,
 * each created lazily from the database helper. Each method catches exceptions and logs them via
 * AppLogger. On failure, writes either return normally or return a failed Result, and reads return
 * null. A card row carries a default flag and an agreement flag that decide what the reads return.
 * saveCard, setDefaultCard and deleteCard keep the default flag on a card, and the last two do
 * their multi-step changes inside one database transaction.
 */
package app.obmemex.sdk

import app.logging.AppLogger
import ir.welvotra.android.obmemex.data.local.entity.ObmemexCardEntity
import ir.welvotra.android.obmemex.data.local.entity.ObmemexTransactionEntity
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.misc.TransactionManager
import di.module.AppDatabaseHelper

class CardRepository(private val databaseHelper: AppDatabaseHelper) {
  
  /**
   * Fetched on first use, so building the repository does not touch the database; rows are keyed
   * by a Long id.
   */
  private val cardDao: RuntimeExceptionDao<ObmemexCardEntity, Long> by lazy {
      databaseHelper.getRuntimeExceptionDao(ObmemexCardEntity::class.java)
  }
  
  private val transactionDao: RuntimeExceptionDao<ObmemexTransactionEntity, Long> by lazy {
      databaseHelper.getRuntimeExceptionDao(ObmemexTransactionEntity::class.java)
  }
  
  /**
   * Changes only the alias of the row with this id; a null alias stores NULL, and an unknown id
   * updates zero rows without error.
   */
  suspend fun updateCardAlias(cardId: Long, alias: String?) {
      try {
          val updateBuilder = cardDao.updateBuilder()
          // Column names come from Kotlin property names, so each query only works while every
          // column is named as its property.
          updateBuilder.where().eq(ObmemexCardEntity::id.name, cardId)
          updateBuilder.updateColumnValue(ObmemexCardEntity::cardAlias.name, alias)
          cardDao.update(updateBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * Rows are matched by image file name plus last four digits rather than by id, so every card
   * sharing both values is updated; a null argument leaves that column unchanged.
   */
  suspend fun updateCardAppearance(
      backgroundImageFileName: String?,
      cardLastFour: String?,
      backgroundImageBase64: String?,
      cardNumberColor: String?
  ) {
      try {
          val updateBuilder = cardDao.updateBuilder()
          updateBuilder.where()
              .eq(ObmemexCardEntity::backgroundImageFileName.name, backgroundImageFileName)
              .and()
              .eq(ObmemexCardEntity::cardLastFour.name, cardLastFour)
              
          if (backgroundImageBase64 != null) {
              updateBuilder.updateColumnValue(ObmemexCardEntity::backgroundImageBase64.name, backgroundImageBase64)
          }
          if (cardNumberColor != null) {
              updateBuilder.updateColumnValue(ObmemexCardEntity::cardNumberColor.name, cardNumberColor)
          }
          cardDao.update(updateBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * Overwrites the listed columns of the row with this id from newCardData; columns not listed,
   * such as the alias, keep their stored values.
   */
  suspend fun updateCard(
      id: Long,
      newCardData: ObmemexCardEntity,
      agreementRequired: Boolean
  ) {
      try {
          val updateBuilder = cardDao.updateBuilder()
          updateBuilder.where().eq(ObmemexCardEntity::id.name, id)
          updateBuilder.updateColumnValue(ObmemexCardEntity::cardBin.name, newCardData.cardBin)
          updateBuilder.updateColumnValue(ObmemexCardEntity::cardLastFour.name, newCardData.cardLastFour)
          updateBuilder.updateColumnValue(ObmemexCardEntity::tokenUniqueReference.name, newCardData.tokenUniqueReference)
          updateBuilder.updateColumnValue(ObmemexCardEntity::dataValidUntilTimestamp.name, newCardData.dataValidUntilTimestamp)
          updateBuilder.updateColumnValue(ObmemexCardEntity::isDefault.name, newCardData.isDefault)
          // Stored as the inverse of agreementRequired: passing true stores false, so
          // getAcceptedCards and getDefaultCard skip the card until markAgreementAccepted runs.
          updateBuilder.updateColumnValue(ObmemexCardEntity::agreementAcceptedByUser.name, !agreementRequired)
          updateBuilder.updateColumnValue(ObmemexCardEntity::backgroundImageFileName.name, newCardData.backgroundImageFileName)
          updateBuilder.updateColumnValue(ObmemexCardEntity::backgroundImageBase64.name, newCardData.backgroundImageBase64)
          updateBuilder.updateColumnValue(ObmemexCardEntity::cardNumberColor.name, newCardData.cardNumberColor)
          cardDao.update(updateBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * Marks every row carrying this token as accepted, not just the first.
   */
  suspend fun markAgreementAccepted(tokenUniqueReference: String) {
      try {
          val updateBuilder = cardDao.updateBuilder()
          updateBuilder.where().eq(ObmemexCardEntity::tokenUniqueReference.name, tokenUniqueReference)
          updateBuilder.updateColumnValue(ObmemexCardEntity::agreementAcceptedByUser.name, true)
          cardDao.update(updateBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * A delete builder with no where clause removes every card row; transactions are left, and the
   * caller gets the exception in the failed Result.
   */
  suspend fun deleteAllCards(): Result<Unit> {
      return try {
          val deleteBuilder = cardDao.deleteBuilder()
          cardDao.delete(deleteBuilder.prepare())
          Result.success(Unit)
      } catch (e: Exception) {
          AppLogger.logException(e)
          Result.failure(e)
      }
  }
  
  suspend fun deleteAllTransactions(): Result<Unit> {
      return try {
          val deleteBuilder = transactionDao.deleteBuilder()
          transactionDao.delete(deleteBuilder.prepare())
          Result.success(Unit)
      } catch (e: Exception) {
          AppLogger.logException(e)
          Result.failure(e)
      }
  }
  
  suspend fun deleteCard(cardId: Long) {
      try {
          // Deletion and default reassignment share one transaction, so an exception in either
          // step rolls back both and the card is not lost without a new default.
          TransactionManager.callInTransaction(cardDao.connectionSource) {
              val deleteBuilder = cardDao.deleteBuilder()
              deleteBuilder.where().eq(ObmemexCardEntity::id.name, cardId)
              cardDao.delete(deleteBuilder.prepare())
              
              // When the deleted card was the default, the newest remaining card becomes the
              // default one; a default card that remains stays the only default.
              val hasDefault = cardDao.queryBuilder().where()
                  .eq(ObmemexCardEntity::isDefault.name, true)
                  .countOf() > 0
              // Descending id with limit 1 picks the highest remaining id: deleting default card 9
              // from cards 3, 5, 9 makes card 5 the default.
              val remainingCards = if (hasDefault) emptyList() else cardDao.queryBuilder()
                  .orderBy(ObmemexCardEntity::id.name, false)
                  .limit(1)
                  .query()
                  
              // Empty when a default remains or the deleted card was the last one.
              if (remainingCards.isNotEmpty()) {
                  val firstCard = remainingCards.first()
                  val updateBuilder = cardDao.updateBuilder()
                  // The chosen card may still lack an accepted agreement, in which case
                  // getDefaultCard returns null despite the flag.
                  updateBuilder.where().eq(ObmemexCardEntity::id.name, firstCard.id)
                  updateBuilder.updateColumnValue(ObmemexCardEntity::isDefault.name, true)
                  cardDao.update(updateBuilder.prepare())
              }
          }
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * Deletes all rows with this token and, unlike deleteCard, never moves the default flag to
   * another card.
   */
  suspend fun deleteCardByToken(tokenUniqueReference: String) {
      try {
          val deleteBuilder = cardDao.deleteBuilder()
          deleteBuilder.where().eq(ObmemexCardEntity::tokenUniqueReference.name, tokenUniqueReference)
          cardDao.delete(deleteBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  /**
   * Only accepted cards, ordered by id; no match gives an empty list, while a failure gives null.
   */
  suspend fun getAcceptedCards(descending: Boolean): List<ObmemexCardEntity>? {
      return try {
          val queryBuilder = cardDao.queryBuilder()
          queryBuilder.where().eq(ObmemexCardEntity::agreementAcceptedByUser.name, true)
          if (descending) {
              queryBuilder.orderBy(ObmemexCardEntity::id.name, false)
          } else {
              queryBuilder.orderBy(ObmemexCardEntity::id.name, true)
          }
          cardDao.query(queryBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
          null
      }
  }
  
  /**
   * Returns every transaction with no filter, ordered by id in the requested direction.
   */
  suspend fun getTransactions(descending: Boolean): List<ObmemexTransactionEntity>? {
      return try {
          val queryBuilder = transactionDao.queryBuilder()
          if (descending) {
              queryBuilder.orderBy(ObmemexTransactionEntity::id.name, false)
          } else {
              queryBuilder.orderBy(ObmemexTransactionEntity::id.name, true)
          }
          transactionDao.query(queryBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
          null
      }
  }
  
  /**
   * Both flags must be set, so a default card whose agreement is pending yields null just as no
   * default does.
   */
  suspend fun getDefaultCard(): ObmemexCardEntity? {
      return try {
          val queryBuilder = cardDao.queryBuilder()
          queryBuilder.where()
              .eq(ObmemexCardEntity::isDefault.name, true)
              .and()
              .eq(ObmemexCardEntity::agreementAcceptedByUser.name, true)
          // queryForFirst returns the first matching row or null.
          cardDao.queryForFirst(queryBuilder.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
          null
      }
  }
  
  /**
   * Matches on the first six and last four characters only, so the middle digits are ignored and
   * the first of several matching cards is returned.
   */
  suspend fun getCardByNumber(cardNumber: String): ObmemexCardEntity? {
      return try {
          // Example: "1234567890123456" gives bin "123456" and last four "3456"; an input shorter
          // than ten characters makes the two parts overlap.
          val cardBin = cardNumber.take(6)
          val cardLastFour = cardNumber.takeLast(4)
          
          val where = cardDao.queryBuilder()
              .where()
              .eq(ObmemexCardEntity::cardBin.name, cardBin)
              .and()
              .eq(ObmemexCardEntity::cardLastFour.name, cardLastFour)
              
          cardDao.queryForFirst(where.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
          null
      }
  }
  
  /**
   * The token is nullable and is passed to eq unchanged.
   */
  suspend fun getCardByToken(tokenUniqueReference: String?): ObmemexCardEntity? {
      return try {
          val where = cardDao.queryBuilder()
              .where()
              .eq(ObmemexCardEntity::tokenUniqueReference.name, tokenUniqueReference)
          cardDao.queryForFirst(where.prepare())
      } catch (e: Exception) {
          AppLogger.logException(e)
          null
      }
  }
  
  suspend fun saveCard(cardEntity: ObmemexCardEntity, agreementRequired: Boolean) {
      try {
          // Only accepted cards are counted, so a card saved while none are accepted becomes the
          // default even if a pending card already has the flag.
          val acceptedCount = cardDao.queryBuilder()
              .where()
              .eq(ObmemexCardEntity::agreementAcceptedByUser.name, true)
              .countOf()
              
          if (acceptedCount == 0L) {
              cardEntity.isDefault = true
          }
          // Sets flags on the caller's own entity object before the insert.
          cardEntity.agreementAcceptedByUser = !agreementRequired
          
          cardDao.create(cardEntity)
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  suspend fun saveTransaction(transactionEntity: ObmemexTransactionEntity) {
      try {
          transactionDao.create(transactionEntity)
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
  
  suspend fun saveTransactions(transactionEntities: List<ObmemexTransactionEntity>): Result<Unit> {
      // Skips the database entirely for an empty list.
      if (transactionEntities.isEmpty()) {
          return Result.success(Unit)
      }
      return runCatching {
          // All inserts run inside a single callBatchTasks call; any exception is logged and
          // returned as the failed Result.
          transactionDao.callBatchTasks {
              for (entity in transactionEntities) {
                  transactionDao.create(entity)
              }
          }
      }.onFailure {
          AppLogger.logException(it)
      }
  }
  
  /**
   * Only cardEntity.id is read from the argument; an id with no matching row leaves no card as
   * default.
   */
  suspend fun setDefaultCard(cardEntity: ObmemexCardEntity) {
      try {
          // Clearing all flags and setting the new one happen in one transaction, so a failure
          // rolls back and does not leave every card cleared.
          TransactionManager.callInTransaction(cardDao.connectionSource) {
              val clearDefaultBuilder = cardDao.updateBuilder()
              // This update has no where clause, so it resets the flag on every card row.
              clearDefaultBuilder.updateColumnValue(ObmemexCardEntity::isDefault.name, false)
              cardDao.update(clearDefaultBuilder.prepare())
              
              val setDefaultBuilder = cardDao.updateBuilder()
              setDefaultBuilder.where().eq(ObmemexCardEntity::id.name, cardEntity.id)
              setDefaultBuilder.updateColumnValue(ObmemexCardEntity::isDefault.name, true)
              cardDao.update(setDefaultBuilder.prepare())
          }
      } catch (e: Exception) {
          AppLogger.logException(e)
      }
  }
}
