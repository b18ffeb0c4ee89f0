// Stand-in for the video-call SDK's shared-content frame type (ContentFrame): the code only passes it along.
package com.valvirex.sdk.module.content;

public class ContentFrame {
}
