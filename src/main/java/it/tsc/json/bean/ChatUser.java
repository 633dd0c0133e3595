/*
 * JSON bean for a chat participant: nickname and chatUser are mandatory, while gender, age and
 * imageUrl are optional. The cached field list follows that order rather than the declaration
 * order, so moving an entry changes the key index it gets.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ChatUser  extends JsonableAdapter  implements Serializable {

	private String nickname;
	private String gender;
	/**
	 * Boxed, so an absent age stays null rather than becoming 0.
	 */
	private Integer age;
	private String imageUrl;
	private String chatUser;
	
	public ChatUser() {
		super();
	}
	
	private static JsonableField[] FIELDS;
	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			// The array size must match the five entries below; adding one more without resizing
			// throws ArrayIndexOutOfBoundsException.
			JsonableField[] fields = new JsonableField[5];
			fields[i] = new JsonableField(SN[i++], "nickname", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "chatUser", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "gender", getClass(), false);
			fields[i] = new JsonableField(SN[i++], "age", getClass(), false);
			fields[i] = new JsonableField(SN[i++], "imageUrl", getClass(), false);
			FIELDS = fields;
		}
		return FIELDS;
	}

	public String getNickname() {
		return nickname;
	}

	public ChatUser setNickname(String nickname) {
		this.nickname = nickname;
		return this;
	}

	public String getGender() {
		return gender;
	}

	public ChatUser setGender(String gender) {
		this.gender = gender;
		return this;
	}

	public Integer getAge() {
		return age;
	}

	public ChatUser setAge(Integer age) {
		this.age = age;
		return this;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ChatUser setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}


	public String getChatUser() {
		return chatUser;
	}

	public ChatUser setChatUser(String chatUser) {
		// The value is stored lowercased, so "AbC" is kept and later returned as "abc". Any value
		// compared with getChatUser must be lowercased as well.
		this.chatUser = chatUser.toLowerCase();
		return this;
	}
	

	@Override
	public String toString() {
		
		return "OtherUser [nickname=" + nickname + ", gender=" + gender
				+ ", age=" + age + ", imageUrl=" + imageUrl + ", chatUser="
				+ chatUser + "]";
	}
	
	

}
