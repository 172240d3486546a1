/*
 * Converts between stored card and transaction entities and the models shown in the app, and
 * parses sync JSON. Going out, the card number is rebuilt from its stored first six and last four
 * digits into a spaced, masked string. Coming back, normalizeCardNumber strips that formatting so
 * the digits can be split again and the bank found from the number. Bank names and logos come from
 * Bank lookups, and the card background comes from a fixed id table. Failed lookups fall back to 0
 * resource ids or 0 bank ids rather than failing.
 */
package obmemex

import app.logging.AppLogger
import app.resources.DrawableIds
import app.transaction.ObmemexTransaction
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.obmemex.data.local.entity.ObmemexCardEntity
import ir.welvotra.android.obmemex.data.local.entity.ObmemexTransactionEntity
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel

// Maps a bank id to the card background drawable of that bank.
fun toCardImageResource(bankId: Long): Int {
    // The Long id is narrowed to Int before matching, so only ids within Int range hit their
    // branch as written. Ids 15, 32, 39, 60, 63 and 64 all share the sepah background, and any id
    // not listed falls to the saderat background, the same one id 2 uses.
    return when (bankId.toInt()) {
        1 -> DrawableIds.card_melli_bg
        2 -> DrawableIds.obmemex_card_saderat_bg
        5 -> DrawableIds.obmemex_card_parsian_bg
        27 -> DrawableIds.obmemex_card_mehr_iran_bg
        35 -> DrawableIds.obmemex_card_dey_bg
        39 -> DrawableIds.obmemex_card_sepah_bg
        29 -> DrawableIds.obmemex_card_tosee_bg
        30 -> DrawableIds.obmemex_card_post_bg
        32 -> DrawableIds.obmemex_card_sepah_bg
        33 -> DrawableIds.obmemex_card_tosee_taavon_bg
        47 -> DrawableIds.obmemex_card_iran_zamin_bg
        48 -> DrawableIds.card_gardeshgari_bg
        9 -> DrawableIds.card_mellat_bg
        10 -> DrawableIds.card_keshavarzi_bg
        11 -> DrawableIds.obmemex_card_tejarat_bg
        12 -> DrawableIds.obmemex_card_sarmayeh_bg
        13 -> DrawableIds.card_pasargad_bg
        14 -> DrawableIds.obmemex_card_ayandeh_bg
        15 -> DrawableIds.obmemex_card_sepah_bg
        16 -> DrawableIds.obmemex_card_saman_bg
        17 -> DrawableIds.obmemex_card_maskan_bg
        18 -> DrawableIds.obmemex_card_sina_bg
        19 -> DrawableIds.obmemex_card_eghtesadnovin_bg
        20 -> DrawableIds.card_shahr_bg
        21 -> DrawableIds.obmemex_card_karafarin_bg
        22 -> DrawableIds.obmemex_card_tosee_saderat_bg
        23 -> DrawableIds.obmemex_card_sanat_madan_bg
        24 -> DrawableIds.card_refah_bg
        59 -> DrawableIds.obmemex_card_ap_bg
        60 -> DrawableIds.obmemex_card_sepah_bg
        61 -> DrawableIds.obmemex_card_resalat_bg
        62 -> DrawableIds.obmemex_card_khavarmianeh_bg
        63 -> DrawableIds.obmemex_card_sepah_bg
        64 -> DrawableIds.obmemex_card_sepah_bg
        65 -> DrawableIds.obmemex_card_melal_bg
        66 -> DrawableIds.obmemex_card_central_bg
        67 -> DrawableIds.obmemex_card_venezoela_bg
        68 -> DrawableIds.obmemex_card_takhfif_iranian_bg
        69 -> DrawableIds.obmemex_card_noor_bg
        else -> DrawableIds.obmemex_card_saderat_bg
    }
}

fun ObmemexCardEntity.toObmemexCard(): ObmemexCard {

    // Bank.getById may return null for an unknown id, and then both resource ids become 0, which
    // callers must treat as no resource.
    val bankInfo = Bank.getById(bankId)

    val bankNameResId = bankInfo?.bankNameResourceId ?: 0
    val bankIconResId = bankInfo?.bankLogoResource ?: 0

    // The background is chosen from the raw bankId table, not from bankInfo, so an unknown bank
    // still gets the default background.
    val backGSourceId = toCardImageResource(bankId)

    // The digits are grouped in fours. For example "603799" + "******" + "1234" gives "6037 99**
    // **** 1234". The leading U+200E left-to-right mark keeps that order in right-to-left layouts.
    // Grouping assumes a 6-digit bin and 4-digit tail; other lengths shift the groups.
    val maskedPan = "\u200E" + (cardBin + "******" + cardLastFour)
        .chunked(4)
        .joinToString(" ")

    return ObmemexCard(
        id = id,
        maskedPan = maskedPan,
        bankNameResId = bankNameResId,
        backgroundColorResId = backGSourceId,
        bankIconResId = bankIconResId,
        bankId = bankId,
        isDefault = isDefault,
        dataValidUntilTimestamp = dataValidUntilTimestamp,
        tokenUniqueReference = tokenUniqueReference,
        backgroundImageFileName = backgroundImageFileName,
        backgroundImageBase64 = backgroundImageBase64,
        agreementAcceptedByUser = agreementAcceptedByUser,
        cardNumberColor = cardNumberColor,
        alias = cardAlias
    )
}

fun ObmemexCard.toObmemexCardEntity(): ObmemexCardEntity {

    // The entity is built empty and filled field by field in apply; any field not set here keeps
    // the entity's default.
    val entity = ObmemexCardEntity()

    // Normalizing removes the mark, spaces and hyphens added for display, so take(6) and
    // takeLast(4) land on the bin and the last four digits.
    val cleanedMaskedPan = maskedPan.normalizeCardNumber()
    val cardBin: String = cleanedMaskedPan.take(6)
    val cardLastFour: String = cleanedMaskedPan.takeLast(4)

    entity.apply {
        id = this@toObmemexCardEntity.id
        // The bank id is derived from the card number through Bank.getByCardNo, not copied from
        // the model's bankId, and becomes 0 when no bank matches.
        bankId = Bank.getByCardNo(cleanedMaskedPan)?.bankId?.toLong() ?: 0
        this.cardBin = cardBin
        this.cardLastFour = cardLastFour
        isDefault = this@toObmemexCardEntity.isDefault
        dataValidUntilTimestamp = this@toObmemexCardEntity.dataValidUntilTimestamp
        tokenUniqueReference = this@toObmemexCardEntity.tokenUniqueReference
        agreementAcceptedByUser = this@toObmemexCardEntity.agreementAcceptedByUser
        backgroundImageFileName = this@toObmemexCardEntity.backgroundImageFileName
        backgroundImageBase64 = this@toObmemexCardEntity.backgroundImageBase64
        cardNumberColor = this@toObmemexCardEntity.cardNumberColor
        cardAlias = this@toObmemexCardEntity.alias
    }
    return entity
}

/**
 * Like toObmemexCard, this fills bank name and icon from Bank.getById, with 0 when the id is
 * unknown, and masks the number the same way.
 */
fun ObmemexTransactionEntity.toTransactionModel(): ObmemexTransaction {

    val bankInfo = Bank.getById(bankId)
    val bankNameResId = bankInfo?.bankNameResourceId ?: 0
    val bankIconResId = bankInfo?.bankLogoResource ?: 0

    val maskedPan = "\u200E" + (cardBin + "******" + cardLastFour)
        .chunked(4)
        .joinToString(" ")

    return ObmemexTransaction(
        id = id,
        maskedPan = maskedPan,
        transactionTimestamp = transactionTimestamp,
        bankId = bankId,
        transactionType = transactionType,
        bankNameResId = bankNameResId,
        bankIconResId = bankIconResId,
        amount = amount
    )
}

/**
 * Maps each transaction to an entity with toTransactionEntity, keeping list order; an empty list
 * gives an empty list.
 */
fun List<ObmemexTransaction>.toTransactionModels(): List<ObmemexTransactionEntity> {
    return this.map {
        it.toTransactionEntity()
    }
}

fun ObmemexTransaction.toTransactionEntity(): ObmemexTransactionEntity {
    val entity = ObmemexTransactionEntity()
    // As in toObmemexCardEntity, the masked number is cleaned before slicing, and the bank id
    // comes from the number, with 0L when unmatched.
    val cleanedPan = maskedPan.normalizeCardNumber()
    val cardBin = cleanedPan.take(6)
    val cardLastFour = cleanedPan.takeLast(4)

    entity.apply {
        this.bankId = Bank.getByCardNo(cleanedPan)?.bankId?.toLong() ?: 0L
        this.cardBin = cardBin
        this.cardLastFour = cardLastFour
        this.id = this@toTransactionEntity.id
        this.amount= this@toTransactionEntity.amount
        this.transactionType = this@toTransactionEntity.transactionType
        this.transactionTimestamp = this@toTransactionEntity.transactionTimestamp
    }
    return entity
}

/**
 * \p{Cf} matches Unicode format characters, including the U+200E mark the mappers above prepend,
 * so this undoes their display formatting.
 */
fun String.normalizeCardNumber(): String {
    return this.replace(Regex("\\p{Cf}"), "")
        .replace(" ", "")
        .replace("-", "")
        .trim()
}

/**
 * Any parse exception is logged and turned into null, so callers must handle null instead of
 * catching.
 */
fun String.parseSyncData(): ObmemexSyncDataModel? {
    return try {
        Json.fromJson(this, ObmemexSyncDataModel::class.java)
    } catch (e: Exception) {
        AppLogger.logException(e)
        null
    }
}
