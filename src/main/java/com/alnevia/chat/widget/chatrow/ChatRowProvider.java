package com.alnevia.chat.widget.chatrow;

/**
 * 自定义消息行的提供者（由聊天界面的使用者给出）
 */
public interface ChatRowProvider {
}
