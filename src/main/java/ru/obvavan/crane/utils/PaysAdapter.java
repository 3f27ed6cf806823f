/*
 * Feeds a list of Pay records to a RecyclerView, one pay_list_item row each, showing the payment
 * system's icon, the amount in rubles and the time. Rows are read straight from the list passed
 * in, so changes to it show up only after the caller notifies the adapter.
 */
package ru.obvavan.crane.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.obvavan.crane.R;

public class PaysAdapter extends RecyclerView.Adapter <PaysAdapter.ViewHolder>
{
    private final Context context;
    private final List <Pay> pays;
    private final LayoutInflater inflater;

    public PaysAdapter (Context context, List <Pay> pays)
    {
        this.context = context;
        this.inflater = LayoutInflater.from (context);
        this.pays = pays;
    }

    @Override
    public PaysAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View view = inflater.inflate (R.layout.pay_list_item, parent, false);
        return new PaysAdapter.ViewHolder (view);
    }

    @Override
    public void onBindViewHolder (PaysAdapter.ViewHolder holder, int position)
    {
        Pay pay = pays.get (position);

        // Only "qiwi", "yoomoney" and "payeer" set an icon; any other value leaves the ImageView
        // as it is.
        switch (pay.getType_pay ())
        {
            case "qiwi":
            {
                holder.type_pay.setImageResource (R.drawable.qiwi);
                break;
            }
            case "yoomoney":
            {
                holder.type_pay.setImageResource (R.drawable.yoomoney);
                break;
            }
            case "payeer":
            {
                holder.type_pay.setImageResource (R.drawable.payeer);
                break;
            }
        }

        // An amount of "150" is shown as "150 RUB.".
        holder.count.setText (pay.getCount () + " RUB.");
        holder.time_pay.setText (pay.getTime_pay ());
    }
    @Override
    public int getItemCount ()
    {
        return pays.size ();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView type_pay;
        TextView count;
        TextView time_pay;

        ViewHolder (View view)
        {
            super (view);

            // The three ids must exist in pay_list_item, or these fields stay null and binding
            // fails.
            type_pay = view.findViewById (R.id.type_pay);
            count = view.findViewById (R.id.count);
            time_pay = view.findViewById (R.id.time_pay);
        }
    }
}
