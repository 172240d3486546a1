/*
 * Keeps the type List<ServiceData> available at runtime so Gson can parse JSON into that list.
 */
package ir.welvotra.android.apdashboard.presentation.favorites

import com.google.gson.reflect.TypeToken
import ir.welvotra.android.apdashboard.domain.model.ServiceData

class ServiceListTypeToken : TypeToken<List<ServiceData>>()
