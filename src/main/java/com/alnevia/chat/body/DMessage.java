/*
 * Holds one chat record whose fields bind to JSON keys by name, except that @SerializedName maps
 * "chat_id" to id and "isComMess" to comMess. covert2EMMessage turns a record into an EMMessage:
 * it picks the message type from chat_type, sets direction and contact from comMess, parses
 * chat_time, and builds the body that matches the type. DMessageHttp carries a paged server
 * response whose list holds these records. Apart from that converter, the class is only getters
 * and setters.
 */
package com.alnevia.chat.body;

import com.alnevia.app.utils.CommonUtils;
import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpPageBean;
import com.alnevia.common.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DMessage extends BaseBean {

	/**
	 * 聊天ID
	 */
	@SerializedName("chat_id")
	private String id;
	/**
	 * 聊天内容
	 */
	private String chat_content;
	/**
	 * 聊天类型
	 */
	private int chat_type;
	/**
	 * 音频、视频时长
	 */
	private int voice_time;
	/**
	 * 附件文件路径地址
	 */
	private String attach_url;
	/**
	 * 附件文件预览图路径地址
	 */
	private String press_url;
	/**
	 * 聊天时间
	 */
	private String chat_time;

	/**
	 * 用户ID
	 */
	private String user_id;
	/**
	 * 用户名称
	 */
	private String name;
	/**
	 * 用户头像LOGO
	 */
	private String logo;
	/**
	 * 位置的详细地址信息
	 */
	private String address;

	/**
	 * 纬度
	 */
	private double chat_lat;
	/**
	 * 经度
	 */
	private double chat_lng;

	/**
	 * true marks a message from the other party: the converter sets Direct.RECEIVE and stores the
	 * contact as from. false gives Direct.SEND, stores the contact as to, and lets a local file
	 * path be attached.
	 */
	@SerializedName("isComMess")
	private boolean comMess;
	/**
	 * 本地文件的路径地址
	 */
	private String local_file_address;
	/**
	 * 本地文件的大小
	 */
	private long local_file_size;

	/**
	 * 把自定聊天消息转换为 EMMessage 消息对象
	 */
	public static EMMessage covert2EMMessage(DMessage message) {
		// The int chat_type is mapped to an EMMessage.Type by fromKey, and that type chooses the
		// switch branch below.
		EMMessage.Type type = EMMessage.Type.fromKey(message.getChat_type());
		EMMessage item = new EMMessage(type);
		// Every converted record is marked SUCCESS, whichever way it was sent.
		item.status = EMMessage.Status.SUCCESS;
		item.setMsgId(message.getId());
		item.direct = message.isComMess() ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
		// Both branches build the same contact from name, user_id and logo, with name used as both
		// name and nickname; only the target slot differs.
		if (message.isComMess()) {
			EMContact contact = new EMContact();
			contact.setName(message.getName());
			contact.setUserId(message.getUser_id());
			contact.setNickname(message.getName());
			contact.setAvatar(message.getLogo());
			item.from = contact;
		} else {
			EMContact contact = new EMContact();
			contact.setName(message.getName());
			contact.setUserId(message.getUser_id());
			contact.setNickname(message.getName());
			contact.setAvatar(message.getLogo());
			item.to = contact;
		}
		// chat_time must be in DateUtils.DATE_TIME_FORMAT; the parsed Date's epoch milliseconds
		// become the message time.
		item.setMsgTime(DateUtils.parseDate(message.getChat_time(), DateUtils.DATE_TIME_FORMAT).getTime());
		MessageBody body = null;
		switch (type) {
			case TXT:
				body = new TextMessageBody(message.getChat_content());
				break;
			case LOCATION:
				body = new LocationMessageBody(message.getAddress(), message.getChat_lat(), message.getChat_lng());
				break;
			case IMAGE:
				// The image body gets the fixed name "fileName", with attach_url as the remote URL
				// and press_url as the preview. A local path is added only when comMess is false.
				ImageMessageBody img = new ImageMessageBody("fileName", message.getAttach_url(), message.getPress_url());
				if (!message.isComMess()) {
					img.setLocalFilePath(message.getLocal_file_address());
				}
				body = img;
				break;
			case VOICE:
				// voice_time holds the duration for both voice and video bodies.
				VoiceMessageBody speech = new VoiceMessageBody("voice_name", message.getAttach_url(), message.getVoice_time());
				if (!message.isComMess()) {
					speech.setLocalFilePath(message.getLocal_file_address());
				}
				body = speech;
				break;
			case VIDEO:
				VideoMessageBody video = new VideoMessageBody("video_name", message.getAttach_url(), message.getPress_url(), message.getVoice_time());
				// The video thumbnail's local path comes from press_url for both directions, and
				// no local file path is set on video bodies.
				video.setLocalThumb(CommonUtils.getLocalFilePath(message.getPress_url()));
				body = video;
				break;
			case FILE:
				// The file name is taken from attach_url by CommonUtils.getFileName, and the size
				// comes from local_file_size.
				NormalFileMessageBody file = new NormalFileMessageBody(CommonUtils.getFileName(message.getAttach_url()), message.getAttach_url());
				file.setFileSize(message.getLocal_file_size());
				if (!message.isComMess()) {
					file.setLocalFilePath(message.getLocal_file_address());
				}
				body = file;
				break;
			default:
				break;
		}
		item.addBody(body);
		return item;
	}

	public String getId() {
		return id;
	}

	public String getChat_content() {
		return chat_content;
	}

	public int getChat_type() {
		return chat_type;
	}

	public int getVoice_time() {
		return voice_time;
	}

	public String getAttach_url() {
		return attach_url;
	}

	public String getPress_url() {
		return press_url;
	}

	public String getChat_time() {
		return chat_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public boolean isComMess() {
		return comMess;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setChat_content(String chat_content) {
		this.chat_content = chat_content;
	}

	public void setChat_type(int chat_type) {
		this.chat_type = chat_type;
	}

	public void setVoice_time(int voice_time) {
		this.voice_time = voice_time;
	}

	public void setAttach_url(String attach_url) {
		this.attach_url = attach_url;
	}

	public void setPress_url(String press_url) {
		this.press_url = press_url;
	}

	public void setChat_time(String chat_time) {
		this.chat_time = chat_time;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setComMess(boolean comMess) {
		this.comMess = comMess;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getChat_lat() {
		return chat_lat;
	}

	public void setChat_lat(double chat_lat) {
		this.chat_lat = chat_lat;
	}

	public double getChat_lng() {
		return chat_lng;
	}

	public void setChat_lng(double chat_lng) {
		this.chat_lng = chat_lng;
	}

	public String getLocal_file_address() {
		return local_file_address;
	}

	public void setLocal_file_address(String local_file_address) {
		this.local_file_address = local_file_address;
	}

	public long getLocal_file_size() {
		return local_file_size;
	}

	public void setLocal_file_size(long local_file_size) {
		this.local_file_size = local_file_size;
	}

	/**
	 * Paged response wrapper: HttpPageBean supplies the paging part, and the response list holds
	 * the DMessage records.
	 */
	public static class DMessageHttp extends HttpPageBean {

		private List<DMessage> response;

		public List<DMessage> getResponse() {
			return response;
		}

		public void setResponse(List<DMessage> response) {
			this.response = response;
		}
	}
}
