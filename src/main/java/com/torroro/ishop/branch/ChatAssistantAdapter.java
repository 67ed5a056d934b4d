/*
 * Lists the chat assistant users of a store, reusing the branch row layout. A tap starts
 * AssistantsMessagingActivity with the extras that screen reads: the assistant's email as
 * "userid", ids and active flags as strings, and the store logo plus a combined store and branch
 * name for the header.
 */
package com.torroro.ishop.branch;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.model.store.ChatAssistantObject;
import com.torroro.ishop.model.store.StoreModel;

/**
 * The branches of a store that have a chat assistant, one row each; a tap opens the chat with
 * that branch's assistant.
 */
public class ChatAssistantAdapter extends RecyclerView.Adapter<ChatAssistantAdapter.ViewHolder> {

    private final Context context;
    private final StoreModel store;

    public ChatAssistantAdapter(Context context, StoreModel store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only happens when getItemCount is above 0, which requires a non-null chat
        // assistant object.
        final ChatAssistantObject.ChatUsersObject user = store.getChatAssistantObject().getChatUsersList().get(position);
        holder.nameTextView.setText(user.getBranchName());
        // The address line of row_branch shows the assistant's name under the branch name.
        holder.addressTextView.setText(user.getName());
        // The selection tick of the shared row layout has no meaning in this list.
        holder.itemView.findViewById(R.id.img_branch_selected).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AssistantsMessagingActivity.class);
            intent.putExtra("userid", user.getEmail());
            // Numbers and flags are passed as strings. The messaging screen disables sending only
            // when a flag is exactly "false", which is what String.valueOf(false) produces.
            intent.putExtra("chatAssistantID", String.valueOf(user.getId()));
            intent.putExtra("chatImageUrl", store.getLogo());
            intent.putExtra("customerID", String.valueOf(user.getCustomerId()));
            // A store "S" with branch "B" gives "S - B" as the chat header.
            intent.putExtra("storeName", store.getName() + " - " + user.getBranchName());
            intent.putExtra("branchIsActive", String.valueOf(user.isBranchIsActive()));
            intent.putExtra("isActive", String.valueOf(user.isActive()));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A store without a chat assistant object shows an empty list instead of throwing.
        return store.getChatAssistantObject() == null ? 0 : store.getChatAssistantObject().getChatUsersList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView, addressTextView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tv_branch_name);
            addressTextView = itemView.findViewById(R.id.tv_branch_address);
        }
    }
}
