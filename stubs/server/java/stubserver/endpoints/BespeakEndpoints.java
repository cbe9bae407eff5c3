/*
 * Stand-in REST server (see stubserver.StubServer): bookings (the booking phone, the customers' bookings by date
 * and status, confirming one as used) and the "about us" brand page.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.State;
import stubserver.StubServer;

/**
 * Seed: bespeak.json (the customers' bookings). The phone and the brand page start empty and "Off". An unused
 * booking's qrCode is one of the customers' coupon codes (area "coupons", which the scanner's verification reads and
 * marks "@usedHoursAgo"): once it is verified there, the booking lists as used.
 */
public class BespeakEndpoints implements Endpoints {
    /** Rows per page of the booking list. */
    public static final int PAGE_SIZE = 4;

    private State state;
    /** The coupon code record of each booking verified by scanning, by booking id. */
    private final Map<Long, JsonObject> codes = new HashMap<>();
    public String phoneStatus = "Off";
    public String servicePhone = "";
    public String aboutStatus = "Off";
    public String aboutRemark = "";
    public List<String> aboutPicUrls = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        state = server.state();
        JsonObject coupons = state.seed("coupons");
        if (!coupons.has("codes")) {
            coupons.add("codes", new JsonArray());
        }
        for (JsonElement element : appointments()) {
            JsonObject appointment = element.getAsJsonObject();
            if (appointment.has("qrCode") && "Unused".equals(appointment.get("appointStatus").getAsString())) {
                JsonObject code = new JsonObject();
                code.add("qrCode", appointment.get("qrCode"));
                code.addProperty("codeType", "Appointment");
                code.addProperty("codeTypeDes", "预约");
                code.add("codeName", appointment.get("goodsName"));
                code.add("userId", appointment.get("userId"));
                coupons.getAsJsonArray("codes").add(code);
                codes.put(appointment.get("userGoodsServiceId").getAsLong(), code);
            }
        }
        server.get("/api/v1/appointment/telephone", this::telephone);
        server.put("/api/v1/appointment/updateTelephone", this::updateTelephone);
        server.get("/api/v1/goodsService/appointList", this::appointList);
        server.put("/api/v1/goodsService/{userGoodsServiceId}/used", this::used);
        server.get("/api/v1/aboutAs/info", this::aboutInfo);
        server.put("/api/v1/aboutAs/update", this::aboutUpdate);
    }

    /** TelephoneData. */
    private Object telephone(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", phoneStatus);
        data.addProperty("servicePhone", servicePhone);
        return data;
    }

    private Object updateTelephone(Request request) {
        String status = onOff(request.param("status"));
        String phone = request.param("servicePhone");
        if ("On".equals(status) && (phone == null || phone.trim().isEmpty())) {
            throw new Fail("400", "请填写电话号码");
        }
        if (phone != null && !phone.matches("[0-9-]{5,20}")) {
            throw new Fail("400", "电话号码格式不正确");
        }
        phoneStatus = status;
        if (phone != null) {
            servicePhone = phone;
        }
        return null;
    }

    /** AppointListData: the bookings of appointDate (yyyy.MM.dd) in appointStatus, by time, one page. */
    private Object appointList(Request request) throws Exception {
        String date = request.param("appointDate");
        String status = request.param("appointStatus");
        if (date == null || date.isEmpty()) {
            throw new Fail("400", "请选择预约日期");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            throw new Fail("400", "预约日期格式不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : appointments()) {
            JsonObject appointment = element.getAsJsonObject();
            long time = appointTime(appointment);
            if (format.format(time).equals(date)
                    && (status == null || status.isEmpty() || status.equals(status(appointment)))) {
                rows.add(appointment);
            }
        }
        rows.sort(Comparator.comparingLong(BespeakEndpoints::appointTime));
        int page = Math.max(1, Integer.parseInt(request.param("page") == null ? "1" : request.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JsonObject appointment = rows.get(i);
            JsonObject row = new JsonObject();
            for (String name : new String[]{"userGoodsServiceId", "appointType", "appointMobile", "technicianName",
                    "appointName", "goodsName"}) {
                row.add(name, appointment.get(name));
            }
            row.addProperty("appointStatus", status(appointment));
            row.addProperty("appointTime", String.valueOf(appointTime(appointment)));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("appointList", list);
        return data;
    }

    /** Marks an unused booking as used (the customer came). */
    private Object used(Request request) {
        JsonObject appointment = appointment(Long.parseLong(request.path("userGoodsServiceId")));
        use(appointment);
        return null;
    }

    /** AboutAsData. */
    private Object aboutInfo(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", aboutStatus);
        data.addProperty("remark", aboutRemark);
        JsonArray pics = new JsonArray();
        aboutPicUrls.forEach(pics::add);
        data.add("picUrls", pics);
        return data;
    }

    private Object aboutUpdate(Request request) {
        String status = onOff(request.param("status"));
        List<String> pics = request.params("picUrls[]");
        if (pics.isEmpty()) {
            throw new Fail("400", "最少上传一张图片");
        }
        aboutStatus = status;
        aboutRemark = request.param("remark") == null ? "" : request.param("remark");
        aboutPicUrls = new ArrayList<>(pics);
        return null;
    }

    /** The booking with this id (any kind), or a failure. */
    public JsonObject appointment(long id) {
        for (JsonElement element : appointments()) {
            if (element.getAsJsonObject().get("userGoodsServiceId").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new Fail("400", "预约不存在");
    }

    /** The booking's status: Used too once its code has been verified by scanning. */
    public String status(JsonObject appointment) {
        JsonObject code = codes.get(appointment.get("userGoodsServiceId").getAsLong());
        if (code != null && (code.has("@usedHoursAgo") || code.has("usedHoursAgo"))) {
            return "Used";
        }
        return appointment.get("appointStatus").getAsString();
    }

    /** Unused -> Used; any other status is refused with the reason. */
    public void use(JsonObject appointment) {
        switch (status(appointment)) {
            case "Unused":
                appointment.addProperty("appointStatus", "Used");
                return;
            case "Used":
                throw new Fail("400", "该预约已使用");
            case "Cancel":
                throw new Fail("400", "该预约已取消");
            default:
                throw new Fail("400", "该预约已过期");
        }
    }

    private JsonArray appointments() {
        return state.seed("bespeak").getAsJsonArray("appointments");
    }

    /** The booking's time in ms: today + day, at its HH:mm. */
    private static long appointTime(JsonObject appointment) {
        String[] hm = appointment.get("time").getAsString().split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, appointment.get("day").getAsInt());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static String onOff(String status) {
        if (!"On".equals(status) && !"Off".equals(status)) {
            throw new Fail("400", "状态不正确");
        }
        return status;
    }
}
