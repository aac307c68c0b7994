/*
 * Encodes and decodes values for Flutter's channels in a tagged binary form: every value starts
 * with a one-byte type code, and lists and the two message types nest further tagged values. write
 * and read mirror each other field for field, so any change of order must be made in both.
 * Multi-byte numbers are big-endian, as DataOutputStream writes them and a ByteBuffer reads them
 * in its default order.
 */
package plugin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The binary form of messages to and from Flutter: a type byte, then the value.
 */
public final class PluginCodec {
    public static final PluginCodec INSTANCE = new PluginCodec();

    /**
     * These type codes are the wire format, so changing one value stops data written with the old
     * value from decoding.
     */
    private static final byte NULL = 0, BOOLEAN = 1, DOUBLE = 2, STRING = 3, BYTES = 4, LIST = 5, LAT_LNG = 6,
            CAMERA_POSITION = 7;

    /**
     * The whole message is built in memory and then wrapped, so the buffer's position is 0 and its
     * limit is the message length.
     */
    public ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            // The byte array stream does not fail, but DataOutputStream declares IOException, so
            // it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decodeMessage(ByteBuffer message) {
        // A null buffer decodes to null; otherwise reading advances the buffer's position.
        return message == null ? null : read(message);
    }

    private void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            // One byte after the tag, 1 for true.
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Double) {
            // For example, 1.5 takes 9 bytes: the tag and an 8-byte double.
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            // Strings are UTF-8 with a 4-byte byte count, so "é" is tag 3, length 2, then two
            // bytes.
            out.writeByte(STRING);
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            // A count, then each item with its own tag; List.of("x") takes 11 bytes: tag 5, count
            // 1, tag 3, length 1, then "x".
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) write(out, item);
        } else if (value instanceof LatLngMessage) {
            LatLngMessage latLng = (LatLngMessage) value;
            out.writeByte(LAT_LNG);
            // Coordinates are written as tagged values, so a null latitude becomes a NULL tag.
            write(out, latLng.latitude);
            write(out, latLng.longitude);
        } else if (value instanceof CameraPositionMessage) {
            CameraPositionMessage position = (CameraPositionMessage) value;
            out.writeByte(CAMERA_POSITION);
            // The order bearing, target, tilt, zoom must match read.
            write(out, position.bearing);
            write(out, position.target);
            write(out, position.tilt);
            write(out, position.zoom);
        } else {
            // Any other type, such as an Integer, is refused.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private Object read(ByteBuffer in) {
        // Reads one tag, then exactly the bytes its value needs; an unknown tag throws.
        byte type = in.get();
        switch (type) {
            case NULL:
                return null;
            case BOOLEAN:
                // Any nonzero byte reads as true.
                return in.get() != 0;
            case DOUBLE:
                return in.getDouble();
            case STRING:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(in);
            case LIST: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                // Items are read recursively in order, each consuming its own bytes from the
                // buffer.
                for (int i = 0; i < size; i++) list.add(read(in));
                return list;
            }
            case LAT_LNG: {
                LatLngMessage latLng = new LatLngMessage();
                // The cast fails if a nested value is neither a Double nor null.
                latLng.latitude = (Double) read(in);
                latLng.longitude = (Double) read(in);
                return latLng;
            }
            case CAMERA_POSITION: {
                CameraPositionMessage position = new CameraPositionMessage();
                position.bearing = (Double) read(in);
                position.target = (LatLngMessage) read(in);
                position.tilt = (Double) read(in);
                position.zoom = (Double) read(in);
                return position;
            }
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
    }

    private static byte[] readBytes(ByteBuffer in) {
        // If fewer bytes remain than the count says, ByteBuffer throws instead of returning a
        // short array.
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }
}
