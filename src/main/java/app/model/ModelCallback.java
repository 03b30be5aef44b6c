package app.model;

/** A UI callback DeviceModel holds; each is a BatteryCallback of the device page. */
public interface ModelCallback {
}
