/*
 * Converts between inbox messages, stored widget entities and Widget models. messageToWidget
 * filters messages and reads their data map through getNonBlankValue. The entity conversions copy
 * fields one to one; going to Widget a fresh uniqueId comes from the caller's generator, and going
 * to the entity createAt is set to the current time.
 */
package inbox2

import app.lifecycle.Logger2
import ir.welvotra.android.core.inbox.data.local.entity.WidgetEntity
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.core.message.domain.model.Message

/**
 * Uses the value's toString, so non-string values also qualify. A missing, empty or
 * whitespace-only value gives null.
 */
fun Map<String, Any>.getNonBlankValue(key: String): String? {
    val value = this[key]?.toString()
    if (value.isNullOrEmpty() || value.isBlank()) {
        return null
    }
    return value
}

/**
 * uniqueIdGenerator is called once per conversion, so the id is never taken from the entity.
 */
fun WidgetEntity.entityToWidget(uniqueIdGenerator: () -> Long): Widget {
    return Widget(
        id = this.messageId,
        expireAt = this.expireAt,
        imageUrl = this.imageUrl,
        description = this.description,
        cta = this.cta,
        action = this.action,
        closable = this.closable,
        responseTime = this.responseTime,
        uniqueId = uniqueIdGenerator()
    )
}

/**
 * Returns null for a type other than 104, a past expireAt, a missing id, data, content or
 * cta_action, or any exception, which is logged.
 */
fun Message.messageToWidget(responseTime: Long, uniqueIdGenerator: () -> Long): Widget? {
    try {
        val data = this.data ?: return null
        if (this.type.toInt() != 104) return null
        if (this.expireAt < System.currentTimeMillis()) return null

        val messageId = this.id ?: return null
        val expireAt = this.expireAt
        val imageUrl = data.getNonBlankValue("icon")
        val description = data.getNonBlankValue("content") ?: return null
        val cta = data.getNonBlankValue("cta_action") ?: return null
        val action = data.getNonBlankValue("cta_message")
        // Defaults to true when the key is absent; any value other than a case-insensitive "true"
        // gives false.
        val closable = data.getNonBlankValue("is_closable")?.toBoolean() ?: true
        return Widget(
            id = messageId,
            expireAt = expireAt,
            imageUrl = imageUrl,
            description = description,
            cta = cta,
            action = action,
            closable = closable,
            responseTime = responseTime,
            uniqueId = uniqueIdGenerator()
        )

    } catch (ex: Exception) {
        Logger2.logException(ex)
    }

    return null
}

fun Widget.widgetToEntity(): WidgetEntity {
    return WidgetEntity().also {
        it.messageId = this.id
        it.expireAt = this.expireAt
        // createAt records when this entity was built, not any time carried by the Widget.
        it.createAt = System.currentTimeMillis()
        it.imageUrl = this.imageUrl
        it.description = this.description
        it.cta = this.cta
        it.action = this.action
        it.closable = closable
        it.responseTime = responseTime
    }
}
