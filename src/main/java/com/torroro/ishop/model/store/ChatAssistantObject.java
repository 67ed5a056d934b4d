/*
 * Holds an on/off flag and a list of ChatUsersObject entries, decoded by Gson from the JSON keys
 * "isActive" and "users", and carries both through an Android Parcel. The outer writeToParcel
 * writes the flag and then the list with writeList, which writes each user through that user's own
 * writeToParcel. The outer CREATOR reads the flag and then fills the existing list, letting
 * ChatUsersObject.CREATOR rebuild each user. Each class reads fields in the order it writes them,
 * so the two sides must change together.
 */
package com.torroro.ishop.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatAssistantObject implements Parcelable{

    /*
         * Constructor
         */
    public ChatAssistantObject() {
    }

    /**
     * The isActive
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActiveChat;
    /**
     * Starts as an empty list for two reasons. createFromParcel can add into it, and a JSON object
     * with no "users" key leaves it empty rather than null, because Gson keeps values set by the
     * no-arg constructor.
     */
    @SerializedName("users")
    @Expose
    private List<ChatUsersObject> chatUsersList = new ArrayList<ChatUsersObject>();

    public boolean isActiveChat() {
        return isActiveChat;
    }

    public void setActiveChat(boolean activeChat) {
        isActiveChat = activeChat;
    }

    public List<ChatUsersObject> getChatUsersList() {
        return chatUsersList;
    }

    public void setChatUsersList(List<ChatUsersObject> chatUsersList) {
        this.chatUsersList = chatUsersList;
    }

    public static final Creator<ChatAssistantObject> CREATOR = new Creator<ChatAssistantObject>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ChatAssistantObject createFromParcel(Parcel in) {
            ChatAssistantObject instance = new ChatAssistantObject();
            instance.isActiveChat = ((boolean) in.readValue((boolean.class.getClassLoader())));
            // Appends the parcelled users to the list created by the field initializer. The
            // ChatUsersObject class loader lets the reader locate that class's CREATOR for each
            // element.
            in.readList(instance.chatUsersList, (ChatUsersObject.class.getClassLoader()));
            return instance;
        }

        public ChatAssistantObject[] newArray(int size) {
            return (new ChatAssistantObject[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(isActiveChat);
        parcel.writeList(chatUsersList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Describes one chat user: numeric ids for the user, the customer and the branch; email, name
     * and branch name strings; and active flags for the user and the branch. Each field is bound
     * to the JSON key in its annotation.
     */
    public static class ChatUsersObject implements Parcelable{

        @SerializedName("id")
        @Expose
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The customerId
         */
        @SerializedName("customerId")
        @Expose
        private int customerId;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        /**
         * The branchId
         */
        @SerializedName("branchId")
        @Expose
        private int branchId;

        public int getBranchId() {
            return branchId;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }


        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The email
         */
        @SerializedName("email")
        @Expose
        private String email;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The name
         */
        @SerializedName("name")
        @Expose
        private String name;

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        /**
         * The branchName
         */
        @SerializedName("branchName")
        @Expose
        private String branchName;

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * The isActive
         */
        @SerializedName("isActive")
        @Expose
        private boolean isActive;

        public boolean isBranchIsActive() {
            return branchIsActive;
        }

        public void setBranchIsActive(boolean branchIsActive) {
            this.branchIsActive = branchIsActive;
        }

        /**
         * The branchIsActive
         */
        @SerializedName("branchIsActive")
        @Expose
        private boolean branchIsActive;

        public ChatUsersObject() {
        }

        /**
         * Reads eight values in writeToParcel's order, not in field declaration order. Here
         * branchIsActive comes before isActive, even though isActive is declared first. Both are
         * booleans, so a mismatch would swap them without any error.
         */
        public static final Creator<ChatUsersObject> CREATOR = new Creator<ChatUsersObject>() {
            @SuppressWarnings({
                    "unchecked"
            })
            public ChatUsersObject createFromParcel(Parcel in) {
                ChatUsersObject instance = new ChatUsersObject();
                // Each int cast unboxes an Integer that writeValue stored from a primitive field,
                // so it is never null for a parcel made by writeToParcel.
                instance.id = ((int) in.readValue((int.class.getClassLoader())));
                instance.customerId = ((int) in.readValue((int.class.getClassLoader())));
                instance.branchId = ((int) in.readValue((int.class.getClassLoader())));
                instance.email = ((String) in.readValue((String.class.getClassLoader())));
                instance.name = ((String) in.readValue((String.class.getClassLoader())));
                instance.branchName = ((String) in.readValue((String.class.getClassLoader())));
                instance.branchIsActive = ((boolean) in.readValue((boolean.class.getClassLoader())));
                instance.isActive = ((boolean) in.readValue((boolean.class.getClassLoader())));
                return instance;
            }

            public ChatUsersObject[] newArray(int size) {
                return (new ChatUsersObject[size]);
            }

        };

        /**
         * Keep this order in step with createFromParcel. For example, a new String inserted after
         * email here must be read right after email there, or name would receive its value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeValue(id);
            parcel.writeValue(customerId);
            parcel.writeValue(branchId);
            parcel.writeValue(email);
            parcel.writeValue(name);
            parcel.writeValue(branchName);
            parcel.writeValue(branchIsActive);
            parcel.writeValue(isActive);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
