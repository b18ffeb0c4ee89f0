package com.alnevia.chat.body;

import android.os.Parcelable;

/**
 * 消息体父类，表示各种类型消息的内容。 这是一个抽象基类，不同类型的消息由继承它的子类表示。
 */
public abstract class MessageBody implements Parcelable {

}
