// Stand-in for the video-call SDK's CallReplaceEvent data type: the code only passes it along.
package com.valvirex.module.call.model;

public class CallReplaceEvent {
}
