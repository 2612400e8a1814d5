/*
 * Shows a list of Mensaje rows through data binding. setItems replaces the whole list and redraws
 * every row. onCreateViewHolder inflates list_item_mensaje into a BaseMensajeBinding, and
 * onBindViewHolder sets the row's message.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseMensajeBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje
import contracts.ItemsReceiver

/** The messages of a report (list_item_mensaje), in the order given. */
class MensajesAdapter : RecyclerView.Adapter<MensajesAdapter.ViewHolder>(), ItemsReceiver<Mensaje> {

    class ViewHolder(val binding: BaseMensajeBinding) : RecyclerView.ViewHolder(binding.root)

    private var items = emptyList<Mensaje>()

    override fun setItems(items: List<Mensaje>) {
        /**
         * The caller's list is kept by reference, not copied. Changes made to it later only appear
         * after another setItems call.
         */
        this.items = items
        /**
         * Every row is redrawn because no diff between the old and new lists is computed.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<BaseMensajeBinding>(LayoutInflater.from(parent.context), R.layout.list_item_mensaje, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setMessage(items[position])
        // Applies the binding at once, so the row shows its message before it is measured rather
        // than one frame later.
        holder.binding.executePendingBindings()
    }
}
