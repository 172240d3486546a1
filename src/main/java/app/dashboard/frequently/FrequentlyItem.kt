/*
 * Draws one saved input as a card: for mobile entries a leading operator icon or gap, then name
 * and value text, then pin, edit and delete buttons. The card holds no state of its own. Taps go
 * straight to the caller's callbacks. Whether the card is selected comes only from comparing the
 * entry's mobile number with the mobileNo passed in. That one flag drives the container colour,
 * the label text and whether the three buttons are enabled. Two helpers below map a
 * FrequentlyInputType to a label resource id and to resolved description text.
 */
package app.dashboard.frequently

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.mobileoperator.catalog.MobileOperators
import app.resources.DrawableIds as DrawableResources
import app.resources5.StringResources
import coil.compose.AsyncImage
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.tone51
import ui.theme.itemSpacing
import ui.theme.contentPadding
import ui.theme.label
import ui.theme.body

@Composable
internal fun FrequentlyItem(
    input: FrequentlyInput,
    isDetailed: Boolean,
    mobileNo:String,
    mobileOperator: MobileOperator?,
    semanticIndex: Int,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDefaultClick: () -> Unit
){


    // Only a FrequentlyMobile entry can be selected, and only when mobileNo is non-empty. For
    // other input types the safe cast yields null, and null never equals a String. So a merchant
    // entry is never selected, and a blank mobileNo selects nothing.
    val isSelected = mobileNo.isNotEmpty() && input.let { it as? FrequentlyMobile }?.mobileNo == mobileNo

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.appSpacing.screenPadding,
                top = MaterialTheme.appSpacing.itemSpacing,
                end = MaterialTheme.appSpacing.screenPadding
            )
            .semantics(mergeDescendants = true) {
                // Marks the card as row semanticIndex, spanning one row in column 0, for
                // accessibility services. mergeDescendants lets the card's texts and buttons be
                // read out as one item.
                collectionItemInfo = CollectionItemInfo(semanticIndex, 1, 0, 1)
            },
        shape = RoundedCornerShape(MaterialTheme.appSpacing.contentPadding),
        colors = CardDefaults.cardColors(
            containerColor = if(isSelected) tone51 else MaterialTheme.appColors.tone50
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.appSpacing.contentPadding, vertical = MaterialTheme.appSpacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (input is FrequentlyMobile) {

                // The icon needs an operator other than MobileOperators.none and a usable image
                // source. That source is a non-empty icon string or a positive defaultMainIconRes.
                // An operator with an empty icon and a resource id of 0 falls through to the
                // spacer.
                if (mobileOperator != null && mobileOperator != MobileOperators.none &&
                    (mobileOperator.icon?.isNotEmpty() == true || mobileOperator.defaultMainIconRes > 0)
                ) {
                    // Operator icon, falling back to its default drawable resource when empty
                    AsyncImage(
                        model = mobileOperator.icon?.takeIf { it.isNotEmpty() } ?: mobileOperator.defaultMainIconRes,
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .padding(end = 8.dp)
                    )
                }else{

                    // Keeps a fixed start gap for mobile entries that have no icon. Non-mobile
                    // entries get neither an icon nor this spacer, so their text starts at the row
                    // padding.
                    Spacer(modifier = Modifier.width(8.dp))
                }

            }

            // The weight makes this column take all width left over after the icon and buttons.
            // Long texts are then ellipsized rather than pushing the buttons off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // A selected entry shows the fixed own-number string instead of its saved name.
                // Otherwise the name comes from getName with the isDetailed flag. A null name is
                // shown as empty text.
                val labelText =
                    if(isSelected)
                        stringResource(StringResources.ap_sim_charge_my_number)
                    else
                        input.getName(isDetailed)

                Text(
                    text = labelText ?: "",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.appTypography.label
                )


                // Merchant entries show their merchantCode in the second line. Every other input
                // type shows its generic value.
                val value = if (input is FrequentlyMerchant) {
                    input.merchantCode
                } else {
                    input.value
                }

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = value!!,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.appTypography.body,
                )
            }


            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // All three buttons are disabled while the entry is selected. The pin button's
                // tint separately reflects input.isDefault, so a default entry is still shown as
                // pinned.
                IconButton(
                    enabled = !isSelected,
                    onClick = onDefaultClick
                ) {

                    // Stacks the rounded 32dp background square under the pin icon, so the icon
                    // sits centred on a tinted tile.
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(
                                    color = MaterialTheme.appColors.tone50,
                                    shape = RoundedCornerShape(10.dp)
                                )
                        )
                        Icon(
                            painter = painterResource(id = DrawableResources.ic_pin),
                            contentDescription = stringResource(StringResources.ap_usefull_input_set_as_default),
                            tint = if (input.isDefault) MaterialTheme.appColors.tone54 else MaterialTheme.appColors.tone36
                        )
                    }
                }

                IconButton(
                    enabled = !isSelected,
                    onClick = onEditClick
                ) {
                    Icon(
                        painter = painterResource(id = DrawableResources.ic_edit_new_design),
                        contentDescription = stringResource(StringResources.ap_general_edit),
                    )
                }

                IconButton(
                    enabled = !isSelected,
                    onClick = onDeleteClick
                ) {
                    Icon(
                        painter = painterResource(id = DrawableResources.ic_delete_trash),
                        contentDescription = stringResource(StringResources.ap_general_delete),
                    )
                }
            }
        }
    }
}

/**
 * Returns a string resource id rather than text, so callers resolve it themselves. MOBILE, PHONE,
 * MERCHANT and BILL each map to their own item label. Any other type maps to the general
 * empty-string resource.
 */
internal fun getItemLabelRes(type: FrequentlyInputType): Int {

    return when (type) {

        FrequentlyInputType.MOBILE -> {
            StringResources.ap_usefull_input_mobile_number_item
        }

        FrequentlyInputType.PHONE -> {
            StringResources.ap_usefull_input_phone_number_item
        }

        FrequentlyInputType.MERCHANT -> {
            StringResources.ap_usefull_input_telepardaz_item
        }

        FrequentlyInputType.BILL -> {
            StringResources.ap_usefull_input_bill_id_item
        }

        else -> StringResources.ap_general_empty_zero_length_string
    }
}

@Composable
internal fun getDescription(type: FrequentlyInputType): String {
    return when (type) {

        FrequentlyInputType.MOBILE -> {
            stringResource(StringResources.ap_usefull_input_mobile_description)
        }

        FrequentlyInputType.PHONE -> {
            stringResource(StringResources.ap_usefull_input_phone_description)
        }

        FrequentlyInputType.MERCHANT -> {
            stringResource(StringResources.ap_usefull_input_tele_description)
        }

        FrequentlyInputType.BILL -> {
            stringResource(StringResources.ap_usefull_input_bill_description)
        }

        else -> ""
    }
}
