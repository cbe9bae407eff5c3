/*
 * Stand-in REST server (see stubserver.StubServer): what the marketing groups (coupons, red packets, joint buys,
 * bargains) share: times, states, paging, the seeded customers and the posters; also the home banners' pictures.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Fail;
import stubserver.Request;
import stubserver.State;

/** Seeds: market.json (what the customers did with the merchant's campaigns, keyed by campaign id), customers.json. */
final class Market {
    static final int PAGE_SIZE = 10;
    static final int INIT = 0;
    static final int RUNNING = 1;
    static final int OVER = 2;

    private Market() {
    }

    /** A time the app sends ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; a day ends at its last ms). */
    static long time(String text, String name, boolean end) {
        if (text == null || text.trim().isEmpty()) {
            throw new Fail("400", name + "不能为空");
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                long ms = format.parse(text.trim()).getTime();
                return end && pattern.length() == 10 ? ms + 24L * 3600 * 1000 - 1 : ms;
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new Fail("400", name + "格式不正确：" + text);
    }

    /** Before the start INIT, until the end RUNNING, then (or once stopped) OVER. */
    static int state(long start, long end, boolean stopped) {
        long now = System.currentTimeMillis();
        if (stopped || now > end) {
            return OVER;
        }
        return now < start ? INIT : RUNNING;
    }

    static String stateText(int state) {
        return state == INIT ? "未开始" : state == RUNNING ? "进行中" : "已结束";
    }

    /** The request's state name ("Init", the running name given, "Over") as a state. */
    static int stateOf(String name, String running) {
        if ("Init".equals(name)) {
            return INIT;
        }
        if (running.equals(name)) {
            return RUNNING;
        }
        if ("Over".equals(name)) {
            return OVER;
        }
        throw new Fail("400", "未知的状态：" + name);
    }

    /** The page the request asks for (from 1), PAGE_SIZE rows each. */
    static <T> List<T> page(List<T> all, Request request) {
        int page = integer(request.param("page"), "page");
        if (page < 1) {
            throw new Fail("400", "页码从1开始");
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static int integer(String text, String name) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            throw new Fail("400", name + "不是整数：" + text);
        }
    }

    static float decimal(String text, String name) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            throw new Fail("400", name + "不是数字：" + text);
        }
    }

    static long id(Request request, String name) {
        try {
            return Long.parseLong(request.path(name));
        } catch (RuntimeException e) {
            throw new Fail("400", "id不正确：" + request.path(name));
        }
    }

    /** Money as the app shows it: 10 -> "10", 2.5 -> "2.5". */
    static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }

    /** The seeded records of one kind ("couponReceipts"...) whose idName equals id. */
    static List<JsonObject> records(State state, String kind, String idName, long id) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = state.seed("market").getAsJsonArray(kind);
        if (all != null) {
            for (JsonElement record : all) {
                if (record.getAsJsonObject().get(idName).getAsLong() == id) {
                    list.add(record.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The seeded customer (customers.json): userId, nickName, mobile, avatarUrl. */
    static JsonObject customer(State state, long userId) {
        for (JsonElement customer : state.seed("customers").getAsJsonArray("customers")) {
            if (customer.getAsJsonObject().get("userId").getAsLong() == userId) {
                return customer.getAsJsonObject();
            }
        }
        throw new IllegalStateException("customers.json: no customer " + userId);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** A plain PNG poster with a coloured band (the campaign's poster picture). */
    static byte[] poster(int seed) throws IOException {
        BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 180, 320);
        g.setColor(new Color(0xFC2A1C ^ (seed * 0x1F3D)));
        g.fillRect(0, 0, 180, 120);
        g.dispose();
        return png(image);
    }

    /** A plain wide PNG in one colour (a home banner, shaped like its strip), each seed its own hue. */
    static byte[] banner(int seed) throws IOException {
        BufferedImage image = new BufferedImage(750, 250, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(seed * 0.3f, 0.6f, 0.85f));
        g.fillRect(0, 0, 750, 250);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
