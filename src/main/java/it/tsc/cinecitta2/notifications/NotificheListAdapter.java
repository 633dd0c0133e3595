/*
 * Binds notification records to list rows, each showing an icon chosen by notification type, the
 * title, the type text and the date. The adapter keeps a reference to whatever list it is given,
 * so after setNotificationGCMList the caller must call notifyDataSetChanged, as the notifications
 * fragment does in onRefresh. Row views are reused through a holder stored in each view's tag.
 */
package it.tsc.cinecitta2.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetra.NotificationGCM;

import it.tsc.cinecitta2.R;

import java.util.List;

public class NotificheListAdapter  extends BaseAdapter {
    private List<NotificationGCM> notificationGCMList;
    private Context context;

    public NotificheListAdapter(List<NotificationGCM> notificationGCMList, Context context) {
        this.notificationGCMList = notificationGCMList;
        this.context = context;
    }

    /**
     * Only swaps the reference; the list view is not redrawn until notifyDataSetChanged is called.
     */
    public void setNotificationGCMList(List<NotificationGCM> notificationGCMList) {
        this.notificationGCMList = notificationGCMList;
    }

    @Override
    public int getCount() {
        return notificationGCMList.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationGCMList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the record's own id, so item ids follow records rather than positions.
        return notificationGCMList.get(position).getId();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        MyViewHolder holder = null;

        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder saved in its tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.row_listnotifiche, parent, false);
            holder = new MyViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (MyViewHolder) row.getTag();
        }
        // Switching on a String throws NullPointerException when it is null, so every record needs
        // a type; any type not listed gets the placeholder icon.
        switch (notificationGCMList.get(position).getNotificationType()){
            case "Offerte":
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.sale_icon));
                break;
            case "Offerte di LOVECARD":
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.love_card_icon));
                break;
            case "NEWS":
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_icon));
                break;
            case "Nuova apertura":
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.new_icon));
                break;
            default:
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                break;
        }


        holder.txtTitle.setText(notificationGCMList.get(position).getTitle());
        // The description line shows the raw type text, for example Offerte.
        holder.txtDescr.setText(notificationGCMList.get(position).getNotificationType());
        holder.txtData.setText(notificationGCMList.get(position).getDate());

        return row;
    }


    /**
     * Caches the four child views of a row so getView does not search for them on every bind.
     */
    private class MyViewHolder {
        private TextView txtTitle;
        private TextView txtDescr;
        private TextView txtData;
        private ImageView image;

        public MyViewHolder(View item) {
            txtTitle = (TextView)item.findViewById(R.id.titolo);
            txtDescr = (TextView)item.findViewById(R.id.descrizione);
            txtData = (TextView)item.findViewById(R.id.date);
            image = (ImageView)item.findViewById(R.id.linkmage);
        }

    }
}
