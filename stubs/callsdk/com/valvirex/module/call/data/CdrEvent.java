// Stand-in for the video-call SDK's CdrEvent data type: the code only passes it along.
package com.valvirex.module.call.data;

public class CdrEvent {
}
