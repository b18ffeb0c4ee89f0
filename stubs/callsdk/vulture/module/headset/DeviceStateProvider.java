// Stand-in for the video-call SDK's device-state provider type (vulture.module.headset.DeviceStateProvider): no member is called.
package vulture.module.headset;

public interface DeviceStateProvider {
}
