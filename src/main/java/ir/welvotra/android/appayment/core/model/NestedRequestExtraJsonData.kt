/*
 * Wraps another IRequestExtraData by passing it to JsonExtension, and adds the original operation
 * code, serialized by Gson under the key "orgop".
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.JsonExtension
import ir.welvotra.android.core.legacy.network.IRequestExtraData

class NestedRequestExtraJsonData(@SerializedName("orgop") private val originalOpCode: Int,wrapped:IRequestExtraData): JsonExtension(wrapped),IRequestExtraData
