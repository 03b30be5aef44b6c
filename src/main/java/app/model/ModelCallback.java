package app.model;

/** A UI callback DeviceModel holds; each is a DeviceStatusCallback of the device page. */
public interface ModelCallback {
}
