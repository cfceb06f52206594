package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.EventBus;
import bluetooth.ConnectEvent;
import bluetooth.WifiResponse;
import devicehealth.DeviceConnectResponse;
import errors.ApiError;
import responses.NetworkListResponse;

/**
 * The app's Bluetooth LE link to a device being set up: the scanner finds it, the connection holds
 * the link, and the client sends the set-up commands (list the Wi-Fi networks the device sees, send
 * the network's credentials, activate with the account's token). Each command is one JSON message
 * and one JSON answer; answers arrive on the event bus (NetworkListResponse, WifiResponse,
 * ConnectEvent, or an ApiError when the link fails). Opening the link posts DeviceConnectedEvent
 * and pairs with the device (PairingConnectedEvent).
 */
public class BleManager {

    /** One exchange with the device: a JSON command in, its JSON answer out. */
    public interface Link {
        String exchange(String command);
    }

    /** Opens the link to the device at an address (the device's end is device.CanaryBleDevice). */
    public interface LinkFactory {
        /** The addresses of the devices in range that advertise the set-up service. */
        List<String> discover();

        Link open(String address);
    }

    static LinkFactory linkFactory = new LinkFactory() {
        @Override
        public List<String> discover() {
            return device.CanaryBleDevice.inRange();
        }

        @Override
        public Link open(String address) {
            return new device.CanaryBleDevice(address);
        }
    };

    private static final Client client = new Client();
    private static final Connection connection = new Connection();
    private static final Scanner scanner = new Scanner();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String session;

    public static Client getClient() {
        return client;
    }

    public static Connection getConnection() {
        return connection;
    }

    public static Scanner getScanner() {
        return scanner;
    }

    public static void setLinkFactory(LinkFactory factory) {
        linkFactory = factory;
    }

    /** Drops the link and any scan, ready for a new attempt. */
    public static void reset() {
        scanner.cancel();
        connection.stop();
    }

    public static boolean hasSession(Context context) {
        return session != null;
    }

    public static void clearSession() {
        session = null;
        reset();
    }

    static void post(final Object event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                EventBus.post(event);
            }
        });
    }

    /** Finds devices advertising the set-up service. */
    public static class Scanner {
        private boolean scanning;

        public boolean isBluetoothEnabled(Context context) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        }

        public boolean isScanning() {
            return scanning;
        }

        public void start() {
            scanning = true;
        }

        /** One scan: the devices found, nearest first. */
        public List<String> scan() {
            scanning = true;
            try {
                return linkFactory.discover();
            } finally {
                scanning = false;
            }
        }

        public void cancel() {
            scanning = false;
        }

        private ScanCallback callback;

        /**
         * Reports the devices in range to the callback on the main thread, each second again
         * (as their advertisements repeat), until cancel() or another scan.
         */
        public void startScan(final ScanCallback scanCallback) {
            scanning = true;
            callback = scanCallback;
            main.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    for (String address : linkFactory.discover()) {
                        if (!scanning || callback != scanCallback || adapter == null) return;
                        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                                new ScanResult(adapter.getRemoteDevice(address), null, 0, 0));
                    }
                    if (scanning && callback == scanCallback) main.postDelayed(this, 1000);
                }
            });
        }
    }

    /** The link to one device. */
    public static class Connection {
        private String address;
        private Link link;

        /** The connected device's address, or null with no device connected. */
        public String getDevice() {
            return address;
        }

        public synchronized void connect(String deviceAddress) {
            address = deviceAddress;
            link = linkFactory.open(deviceAddress);
            session = deviceAddress;
            post(new connection.DeviceConnectedEvent());
            client.pair();
        }

        /**
         * Re-opens the link to the last device; the device answers with its health report
         * (devicehealth.DeviceConnectResponse on the event bus).
         */
        public synchronized void start() {
            if (link == null && address != null) {
                link = linkFactory.open(address);
            }
            if (link != null) {
                client.requestHealth();
            }
        }

        public synchronized void stop() {
            link = null;
        }

        synchronized Link link() {
            return link;
        }
    }

    /** Sends the set-up commands; each answer is posted on the event bus. */
    public static class Client {

        public void requestWifiNetworks() {
            send(command("networks"), new Answer() {
                @Override
                void onAnswer(JsonObject answer) {
                    List<String> networks = new ArrayList<>();
                    JsonArray list = answer.has("networks") ? answer.getAsJsonArray("networks") : new JsonArray();
                    for (JsonElement ssid : list) {
                        networks.add(ssid.getAsString());
                    }
                    post(new NetworkListResponse(answer.toString(), networks));
                }
            });
        }

        public void submitCredentials(String ssid, String password, boolean onboarding) {
            JsonObject command = command("credentials");
            command.addProperty("ssid", ssid);
            command.addProperty("password", password);
            command.addProperty("onboarding", onboarding);
            send(command, new Answer() {
                @Override
                void onAnswer(JsonObject answer) {
                    boolean ok = answer.has("ok") && answer.get("ok").getAsBoolean();
                    String error = answer.has("error") ? answer.get("error").getAsString() : null;
                    post(new WifiResponse(ok, error));
                }
            });
        }

        public void connectWithToken(String activationToken, boolean retry) {
            JsonObject command = command("activate");
            command.addProperty("token", activationToken);
            send(command, new Answer() {
                @Override
                void onAnswer(JsonObject answer) {
                    if (answer.has("ok") && answer.get("ok").getAsBoolean()) {
                        post(new ConnectEvent(answer.has("uuid") ? answer.get("uuid").getAsString() : null));
                    } else {
                        post(new ApiError(ApiError.PairingErrorType.BLEK_KEY,
                                answer.has("error") ? answer.get("error").getAsString() : null));
                    }
                }
            });
        }

        /** Pairs with the connected device: PairingConnectedEvent, or a PAIR_FAIL error. */
        void pair() {
            send(command("pair"), new Answer() {
                @Override
                void onAnswer(JsonObject answer) {
                    if (answer.has("ok") && answer.get("ok").getAsBoolean()) {
                        post(new pairing.PairingConnectedEvent());
                    } else {
                        post(new ApiError(ApiError.PairingErrorType.PAIR_FAIL,
                                answer.has("error") ? answer.get("error").getAsString() : null));
                    }
                }
            });
        }

        void requestHealth() {
            send(command("status"), new Answer() {
                @Override
                void onAnswer(JsonObject answer) {
                    post(new Gson().fromJson(answer, DeviceConnectResponse.class));
                }
            });
        }

        private static JsonObject command(String name) {
            JsonObject command = new JsonObject();
            command.addProperty("cmd", name);
            return command;
        }

        private void send(final JsonObject command, final Answer answer) {
            final Link link = connection.link();
            if (link == null) {
                post(new ApiError(ApiError.PairingErrorType.DISCONNECT));
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String reply;
                    try {
                        reply = link.exchange(command.toString());
                    } catch (RuntimeException e) {
                        post(new ApiError(ApiError.PairingErrorType.DISCONNECT, e.getMessage()));
                        return;
                    }
                    if (reply == null) {
                        post(new ApiError(ApiError.PairingErrorType.TIMEOUT));
                        return;
                    }
                    try {
                        answer.onAnswer(JsonParser.parseString(reply).getAsJsonObject());
                    } catch (RuntimeException e) {
                        post(new ApiError(ApiError.PairingErrorType.DISCONNECT, e.getMessage()));
                    }
                }
            }, "ble-client").start();
        }
    }

    abstract static class Answer {
        abstract void onAnswer(JsonObject answer);
    }
}
