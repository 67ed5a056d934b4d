/*
 * Holds only string constants, grouped by comments into keys for users, chat lists, groups,
 * messages, chats, tokens and notifications; nothing here holds state or runs logic. Each value is
 * a public static final String, so callers compile it in as a literal, and every class that uses
 * one must be rebuilt after a value changes. Several names differ only in letter case while their
 * values differ too, so picking the wrong name yields a different key.
 */
package com.torroro.ishop.chat;

public class FireBaseChatConstants {

    public static final String Users = "Users";
    //Users
    public static final String Email = "email";
    public static final String ImageUrl = "imageUrl";
    /**
     * UserName holds "userName" while Username further down holds "username"; the two are distinct
     * strings and never match each other.
     */
    public static final String UserName = "userName";
    public static final String Userid = "userid";
    public static final String IsDeletedUser = "isDeletedUser";
    public static final String Image = "image";
    public static final String nameStore = "nameStore";
    public static final String isChatFragment = "isChatFragment";
    public static final String PREFS = "PREFS";
    public static final String isAdmin = "isAdmin";
    public static final String isActive = "isActive";
    public static final String IsOnLine = "isOnLine";
    public static final String IsFromSearch = "isFromSearch";
    public static final String flageNotifcation = "nameStore";
    public static final String branchName = "branchName";
    public static final String branchIsActive = "branchIsActive";

    //Chatlist
    public static final String Chatlist = "Chatlist";
    public static final String Identifier = "identifier";
    public static final String UserImage = "userImage";
    /**
     * This value begins with a capital letter, unlike UserImage and ChatImageUrl, so each of the
     * three names a separate key.
     */
    public static final String UserChatImageUrl = "UserImageUrl";


    //Groups
    public static final String Groups = "Groups";
    public static final String NameCustomer = "NameCustomer";
    public static final String IsGroup = "isGroup";
    public static final String GroupName = "groupName";
    public static final String GroupUsers = "groupUsers";
    public static final String CreatedDate = "createdDate";
    public static final String GroupID = "groupID";
    public static final String CustomerID = "customerID";
    public static final String ChatImageUrl = "chatImageUrl";
    public static final String ID = "id";
    public static final String chatAssistantID = "chatAssistantID";

    //Messages_Table
    public static final String Messages_Table = "Messages_Table";
    public static final String ImageMessage = "imagemessage";
    public static final String IsIndividuals = "isIndividuals";
    public static final String AdminID = "adminId";
    public static final String AdminIdentifier = "adminIdentifier";
    public static final String SenderId = "senderId";
    public static final String AdminEmail = "adminEmail";
    public static final String PartnerId = "partnerId";
    public static final String PartnerEmail = "partnerEmail";
    public static final String MessageDate = "messageDate";
    public static final String Sender = "sender";
    public static final String Receiver = "receiver";
    public static final String MessagesCounter = "messagesCounter";
    public static final String Message = "message";
    public static final String IsDeleted = "isDeleted";
    public static final String MessageImageUrl = "messageImageUrl";
    public static final String MessageType = "messageType";
    public static final String UserNameForDeletedUser = "userNameForDeletedUser";

    //Message Type
    public static final String TypeNormalMessage = "normalMessage";
    /**
     * Message types are matched as exact strings, so changing one of these values makes it differ
     * from any string already written with the old value.
     */
    public static final String TypeCreateGroupMessage = "createGroupMessage";
    public static final String TypeAddUserGroupMessage = "addUserToGroupMessage";
    public static final String TypeRemoveUserFromGroupMessage = "removeUserFromGroupMessage";
    public static final String TypeLeaveGroupMessage = "leaveGroupMessage";
    public static final String TypeDeleteGroupMessage = "deleteGroupMessage";
    public static final String TypeImage = "image";


    //Chats
    public static final String Chats = "Chats";
    /**
     * Lower-case counterpart of the value held by UserName; check which spelling a given lookup
     * expects before choosing.
     */
    public static final String Username = "username";
    public static final String Status = "status";
    public static final String Offline = "offline";
    public static final String Online = "online";
    public static final String ChatsTableForIndividuals = "Chats_Table_For_Individuals";
    public static final String MessagesTableForIndividuals = "Messages_Table_For_Individuals";
    public static final String IndividualsChatType = "individualsChat";

    //firebase chatroom
    public static final String IsTheUserAuthorized = "isTheUserAuthorized";
    public static final String LatestLoginToken = "latestLoginToken";
    public static final String USERCP = "USER_CP_PLACEHOLDER";

    //Chats
    public static final String Token = "token";
    /**
     * True and False are text, not booleans, so any check against them must be a string comparison
     * such as equals, not a boolean test.
     */
    public static final String True = "true";
    public static final String Isseen = "isseen";
    public static final String IsSeeing = "isSeeing";
    public static final String Read = "read";
    public static final String UnRead = "unRead";
    public static final String NotSeen = "notSeen";
    public static final String ChatType = "chat";

    //Notification..
    public static final String None = "none";
    public static final String Default = "default";


    //Tokens
    public static final String Tokens = "Tokens";
    /**
     * The trailing slash matters if this serves as a Retrofit base URL: Retrofit rejects a base
     * URL without one, and a relative path such as fcm/send in APIService then resolves beneath
     * it.
     */
    public static final String URL = "https://fcm.googleapis.com/";
    public static final String CrrentUser = "currentuser";
    public static final String type = "type";
    public static final String IsChatAssistant = "isChatAssistant";
    public static final String False = "false";

    //Users Token
    public static final String Device = "device";
    public static final String IOSBadgeCount = "iosBadgeCount";




    //SignUp Activity
    public static final String storeName = "storeName";


    public static final String time = "time";


}
