/*
 * Stand-in REST server (see stubserver.StubServer): the consultations (问卷) customers leave for the merchant.
 */
package stubserver.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

/** Seed: consult.json (consultations: contact, mobile, createAt, remark, shortRemark). */
public class ConsultEndpoints implements Endpoints {
    /** The consultations, newest first. */
    public final List<JsonObject> consultations = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        JsonObject seed = server.state().seed("consult");
        if (seed.has("consultations")) {
            for (JsonElement consultation : seed.getAsJsonArray("consultations")) {
                consultations.add(consultation.getAsJsonObject().deepCopy());
            }
        }
        consultations.sort(Comparator.comparingLong((JsonObject c) -> c.get("createAt").getAsLong()).reversed());
        server.get("/api/v1/consult/list", this::list);
    }

    /** ConsultListData: the consultations of the day asked (yyyy-MM-dd; empty: every day), newest first, a page of 10. */
    private Object list(Request request) {
        String date = request.param("date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject consultation : consultations) {
            if (date == null || date.isEmpty() || date.equals(day(consultation.get("createAt").getAsLong()))) {
                found.add(consultation);
            }
        }
        if (date != null && !date.isEmpty()) {
            try {
                new SimpleDateFormat("yyyy-MM-dd").parse(date);
            } catch (ParseException e) {
                throw new Fail("400", "日期格式不正确：" + date);
            }
        }
        JsonObject data = new JsonObject();
        data.add("consultList", GroupBuyEndpoints.page(found, request.param("page")));
        return data;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }
}
