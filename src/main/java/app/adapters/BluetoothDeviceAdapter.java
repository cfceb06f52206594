/*
 * Lists discovered Bluetooth devices, one row per device, each showing the device name and an icon
 * picked from its type. Each added device goes into a set that drops repeats. On every add, the
 * list the rows read from is rebuilt from that set, so row order follows the set's iteration
 * order, not the order devices were found. Clearing empties both collections, and both methods
 * notify the attached view afterwards.
 */
package app.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.models.DeviceType;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothDeviceAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Adding a device equal to one already here leaves the set unchanged, though the view is still
     * notified.
     */
    public final Set<BluetoothDevice> uniqueDevices = new HashSet<>();
    /**
     * Indexed copy of uniqueDevices that getCount, getItem and getView read by position; only
     * addDevice and clearDevices change it.
     */
    public final List<BluetoothDevice> deviceList = new ArrayList<>();

    public BluetoothDeviceAdapter(Context context) {
        this.context = context;
    }

    public void addDevice(BluetoothDevice device) {
        uniqueDevices.add(device);
        // The list is rebuilt in full rather than appended to, so it never holds the same device
        // twice.
        deviceList.clear();
        deviceList.addAll(uniqueDevices);
        notifyDataSetChanged();
    }

    public void clearDevices() {
        uniqueDevices.clear();
        deviceList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceHolder holder;

        if (convertView != null && convertView.getTag() instanceof DeviceHolder) {
            holder = (DeviceHolder) convertView.getTag();
        } else {
            // A new row is inflated when no view is passed in or the passed view's tag is not a
            // DeviceHolder.
            convertView = LayoutInflater.from(context).inflate(R.layout.bluetooth_device_list_item, parent, false);
            holder = new DeviceHolder();
            holder.nameView = convertView.findViewById(R.id.device_name);
            holder.iconView = convertView.findViewById(R.id.device_icon);
        }

        BluetoothDevice device = deviceList.get(position);
        String deviceName = device.getName();
        holder.nameView.setText(deviceName);
        // The type is derived only from the device's name.
        DeviceType.Type deviceType = AppUtils.getDeviceType(deviceName);
        // Three groups of types map to three drawables; a type outside them sets no image at all.
        switch (deviceType) {
            case IRVING:
            case CANARY_AIO:
                holder.iconView.setImageResource(R.drawable.img_core);
                break;
            case LAFAYETTE:
            case KENMARE:
            case CANARY_FLEX:
                holder.iconView.setImageResource(R.drawable.img_flex);
                break;
            case JANE:
            case CANARY_VIEW:
                holder.iconView.setImageResource(R.drawable.img_view);
                break;
        }

        return convertView;
    }

    public static class DeviceHolder {
        public TextView nameView;
        public ImageView iconView;
    }
}
