/*
 * Holds the permission list and a loading flag as state flows for the permission screen.
 * loadPermissions fills both from the use case in one synchronous call.
 */
package ir.welvotra.android.apdashboard.presentation.setting.permission

import androidx.lifecycle.ViewModel
import ft.PermissionsUseCase
import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mv.Resource

internal class PermissionViewModel @Inject constructor(
    private val permissionsUseCase: PermissionsUseCase,
) : ViewModel() {
    /**
     * Starts with null data, which the fragment's collector skips until the first load.
     */
    private val mutablePermissions = MutableStateFlow(Resource<List<PermissionItem>>(null))
    val permissions: StateFlow<Resource<List<PermissionItem>>> = mutablePermissions

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    fun loadPermissions(darkMode: Boolean) {
        // The flag is set before the load and cleared after it, both on the caller's thread,
        // because load returns its result directly.
        mutableLoading.value = true
        mutablePermissions.value = Resource(permissionsUseCase.load(darkMode))
        mutableLoading.value = false
    }
}
