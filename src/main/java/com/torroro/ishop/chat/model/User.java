/*
 * Gson-annotated model of a chat contact or group conversation entry. It holds profile data, the
 * last message and its time, counters, group admin details and group members. Members are kept as
 * a loosely typed map in groupUsers and are converted on demand into typed GroupUsersObject values
 * by getGroupUsers, using the instance's own Gson. Instances order themselves by the date field
 * through compareTo. isDeletedUser supplies a "false" default when the stored flag is missing.
 */
package com.torroro.ishop.chat.model;

import pelveto.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User implements Comparable<User> {

	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("imageUrl")
	private String imageUrl;
	@Expose
	@SerializedName("userName")
	private String userName;
	@Expose
	@SerializedName("lastMessage")
	private String lastMessage;
	/**
	 * Boxed so it can be null; compareTo treats a missing date on either side as equal.
	 */
	@Expose
	@SerializedName("date")
	private Long date;
	@Expose
	@SerializedName("messageType")
	private String messageType;
	@Expose
	@SerializedName("status")
	private String status;
	@Expose
	@SerializedName("isOnLine")
	private String isOnLine;
	@Expose
	@SerializedName("search")
	private String search;
	@Expose
	@SerializedName("device")
	private String device;
	@Expose
	@SerializedName("isSelected")
	private boolean isSelected;
	@Expose
	@SerializedName("messagesCounter")
	private Integer messagesCounter;
	@Expose
	@SerializedName("groupName")
	private String groupName;
	@Expose
	@SerializedName("adminId")
	private String adminId;
	@Expose
	@SerializedName("adminIdentifier")
	private String adminIdentifier;
	/**
	 * getGroupUsers ignores the keys. Each value must have a shape Gson can map onto
	 * GroupUsersObject, such as a nested map with id, identifier, userName and imageUrl entries.
	 * The field is public and mutable, so callers may change it directly.
	 */
	@Expose
	@SerializedName("groupUsers")
	public HashMap<String, Object> groupUsers = new HashMap<>();
	@Expose
	@SerializedName("isGroup")
	private boolean isGroup;
	@Expose
	@SerializedName("isDeleted")
	public boolean isDeleted;
	@Expose
	@SerializedName("createdDate")
	private Long createdDate;
	@Expose
	@SerializedName("identifier")
	private String identifier;
	@Expose
	@SerializedName("customerID")
	private String customerID;
	@Expose
	@SerializedName("chatAssistantID")
	private Integer chatAssistantID;
	@Expose
	@SerializedName("branchIsActive")
	private boolean branchIsActive;
	@Expose
	@SerializedName("isActive")
	private boolean isActive;
	@Expose
	@SerializedName("isDeletedUser")
	public String isDeletedUser;

	@Expose
	@SerializedName("iosBadgeCount")
	private Integer iosBadgeCount;

	/**
	 * Created per instance; within this class it is used only by getGroupUsers.
	 */
	Gson gson = new Gson();


	public Integer getIosBadgeCount() {
		return iosBadgeCount;
	}

	public void setIosBadgeCount(Integer iosBadgeCount) {
		this.iosBadgeCount = iosBadgeCount;
	}

	public Long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Long createdDate) {
		this.createdDate = createdDate;
	}

	public String getAdminIdentifier() {
		return adminIdentifier;
	}

	public void setAdminIdentifier(String adminIdentifier) {
		this.adminIdentifier = adminIdentifier;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean chatType) {
		this.isGroup = chatType;
	}

	/**
	 * Builds a fresh list on every call by turning each map value into a JSON tree and then into a
	 * GroupUsersObject. Edits to the returned objects therefore do not flow back into groupUsers.
	 * A null map gives an empty list, and the order follows HashMap iteration rather than any
	 * sort.
	 */
	public List<GroupUsersObject> getGroupUsers() {
		List<GroupUsersObject> usersObjectList = new ArrayList<>();

		if (groupUsers != null)
			for (Map.Entry<String, Object> entry : groupUsers.entrySet()) {
				JsonElement jsonElement = gson.toJsonTree(entry.getValue());
				GroupUsersObject groupUsersObject = gson.fromJson(jsonElement, GroupUsersObject.class);
				usersObjectList.add(groupUsersObject);
			}

		return usersObjectList;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getMessagesCounter() {
		return messagesCounter;
	}

	public void setMessagesCounter(Integer messagesCounter) {
		this.messagesCounter = messagesCounter;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsOnLine() {
		return isOnLine;
	}

	public void setIsOnLine(String isOnLine) {
		this.isOnLine = isOnLine;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public Integer getChatAssistantID() {
		return chatAssistantID;
	}

	public void setChatAssistantID(Integer chatAssistantID) {
		this.chatAssistantID = chatAssistantID;
	}

	public boolean isBranchIsActive() {
		return branchIsActive;
	}

	public void setBranchIsActive(boolean branchIsActive) {
		this.branchIsActive = branchIsActive;
	}

	public boolean isActive() {
		return isActive;
	}

	/**
	 * Returns the string "false" when Utils.isNullOrEmpty holds for the stored flag, so callers
	 * can compare against "true" or "false" directly. setDeletedUser stores the raw value
	 * unchanged.
	 */
	public String isDeletedUser() {
		return Utils.isNullOrEmpty(isDeletedUser) ? "false" : isDeletedUser;
	}

	public void setDeletedUser(String deletedUser) {
		isDeletedUser = deletedUser;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String lastMessageType) {
		this.messageType = lastMessageType;
	}

	/**
	 * Orders by date ascending; for example, 1000 against 2000 gives a negative result, so a plain
	 * sort puts older entries first. If either date is null, the result is 0.
	 */
	@Override
	public int compareTo(User users) {
		if (getDate() == null || users.getDate() == null) {
			return 0;
		}

		return getDate().compareTo(users.getDate());
	}


	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	/**
	 * Typed view of one groupUsers value, filled by Gson in getGroupUsers. As a non-static inner
	 * class, any instance created in code needs an enclosing User.
	 */
	public class GroupUsersObject {

		@Expose
		@SerializedName("id")
		private String id;
		@Expose
		@SerializedName("identifier")
		private String identifier;
		@Expose
		@SerializedName("userName")
		private String userName;
		@Expose
		@SerializedName("imageUrl")
		private String imageUrl;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIdentifier() {
			return identifier;
		}

		public void setIdentifier(String identifier) {
			this.identifier = identifier;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
