package ir.welvotra.android.core.otp.banklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.models.Bank

/**
 * The banks page's grid: each bank's logo and name; a tap hands the bank to onBankSelected. A bank
 * marked coming soon is shown but takes no tap. codeDuration and codeLength are the synced
 * config's (each bank carries its own).
 */
internal class BankAdapter(
    private val banks: List<Bank>,
    val codeDuration: Int,
    val codeLength: Int,
    private val onBankSelected: (Bank) -> Unit
) : RecyclerView.Adapter<BankAdapter.BankViewHolder>() {

    override fun getItemCount() = banks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.otp_item_bank, parent, false))

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = banks[position]
        if (bank.logo != 0) holder.logo.setImageResource(bank.logo)
        holder.name.text = bank.name
        holder.itemView.isEnabled = !bank.comingSoon
        holder.itemView.setOnClickListener { if (!bank.comingSoon) onBankSelected(bank) }
    }

    internal class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.iv_bank_logo)
        val name: TextView = itemView.findViewById(R.id.tv_bank_name)
    }
}
