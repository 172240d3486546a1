package app.dashboard4

import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import app.dashboard3.DashboardDataSource

internal class DashboardSettingsSaver(private val repository: DashboardDataSource) : DefaultArgsHandler {
    override suspend fun invoke(
        field: ApiVersion,
        flag: ThemeMode,
        count: Int?,
        param: Boolean?,
        items: List<*>?,
    ): Any? {
        // All five arguments are forwarded in order with no defaults applied, so a null count,
        // param or items reaches queryWidgets as null.
        return repository.queryWidgets(field, flag, count, param, items)
    }
}
