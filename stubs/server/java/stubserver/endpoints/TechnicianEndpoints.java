/*
 * Stand-in REST server (see stubserver.StubServer): technicians: the feature switch and section title, the list in
 * the merchant's order, and each technician's profile, works pictures and service prices.
 */
package stubserver.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Endpoints;
import stubserver.Fail;
import stubserver.Request;
import stubserver.StubServer;

/** No seed: the app creates the technicians. Service items get their ids here; an edit keeps them. */
public class TechnicianEndpoints implements Endpoints {
    private long nextId = 1;
    private long nextProjectId = 1;
    public String status = "Off";
    public String technicianTitle = "技师";
    /** Technicians by id, in the list's order: the Technician JSON the app sends. */
    public Map<Long, JsonObject> technicians = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        server.get("/api/v1/technician/switchInfo", this::switchInfo);
        server.put("/api/v1/technician/updateSwitch", this::updateSwitch);
        server.put("/api/v1/technician/updateTitle", this::updateTitle);
        server.get("/api/v1/technician/list", this::list);
        server.put("/api/v1/technician/editList", this::editList);
        server.delete("/api/v1/technician/{technicianId}/delete", this::delete);
        server.get("/api/v1/technician/{technicianId}/info", this::info);
        server.post("/api/v1/technician/add", this::add);
        server.post("/api/v1/technician/{technicianId}/update", this::update);
    }

    /** TechnicianSwitchInfo. */
    private Object switchInfo(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("technicianTitle", technicianTitle);
        return data;
    }

    private Object updateSwitch(Request request) {
        status = BespeakEndpoints.onOff(request.param("status"));
        return null;
    }

    private Object updateTitle(Request request) {
        String title = request.param("technicianTitle");
        if (title == null || title.trim().isEmpty()) {
            throw new Fail("400", "名称不能为空！");
        }
        if (title.length() > 6) {
            throw new Fail("400", "名称最多6个字");
        }
        technicianTitle = title;
        return null;
    }

    /** TechnicianData: id, name, avatar and title of each, in order. */
    private Object list(Request request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, JsonObject> technician : technicians.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("technicianId", technician.getKey());
            for (String name : new String[]{"technicianName", "avatarUrl", "title"}) {
                row.add(name, technician.getValue().get(name));
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("technicianList", list);
        return data;
    }

    /** The new order: every technician's id exactly once. */
    private Object editList(Request request) {
        List<Long> ids = new ArrayList<>();
        for (String id : request.params("ids[]")) {
            ids.add(Long.parseLong(id));
        }
        if (ids.size() != technicians.size() || !new HashSet<>(ids).equals(technicians.keySet())) {
            throw new Fail("400", "技师列表已变化，请刷新后重试");
        }
        Map<Long, JsonObject> ordered = new LinkedHashMap<>();
        for (long id : ids) {
            ordered.put(id, technicians.get(id));
        }
        technicians = ordered;
        return null;
    }

    private Object delete(Request request) {
        technicians.remove(technicianId(request));
        return null;
    }

    /** TechnicianInfo. */
    private Object info(Request request) {
        JsonObject data = new JsonObject();
        data.add("technician", technicians.get(technicianId(request)).deepCopy());
        return data;
    }

    private Object add(Request request) {
        JsonObject technician = technician(request, new HashSet<>());
        technicians.put(nextId++, technician);
        return null;
    }

    /** Replaces the profile; a service item sent with its id keeps it, one without gets a new id. */
    private Object update(Request request) {
        long id = technicianId(request);
        Set<Long> projectIds = new HashSet<>();
        for (JsonElement project : technicians.get(id).getAsJsonArray("projectList")) {
            projectIds.add(project.getAsJsonObject().get("id").getAsLong());
        }
        technicians.put(id, technician(request, projectIds));
        return null;
    }

    private long technicianId(Request request) {
        long id = Long.parseLong(request.path("technicianId"));
        if (!technicians.containsKey(id)) {
            throw new Fail("400", "技师不存在");
        }
        return id;
    }

    /** The Technician JSON of the body, checked; its service items numbered. */
    private JsonObject technician(Request request, Set<Long> projectIds) {
        JsonObject body = request.json().getAsJsonObject();
        if (text(body, "avatarUrl").isEmpty()) {
            throw new Fail("400", "请上传头像");
        }
        if (text(body, "technicianName").isEmpty()) {
            throw new Fail("400", "请填写姓名");
        }
        if (text(body, "title").isEmpty()) {
            throw new Fail("400", "请填写头衔");
        }
        for (String score : new String[]{"attitudeScore", "imageScore", "techScore"}) {
            int value = body.has(score) ? body.get(score).getAsInt() : 0;
            if (value < 1 || value > 10) {
                throw new Fail("400", "评分须在1到10之间");
            }
        }
        JsonArray works = body.has("collectionList") ? body.getAsJsonArray("collectionList") : new JsonArray();
        if (works.size() == 0) {
            throw new Fail("400", "请上传作品");
        }
        JsonArray projects = body.has("projectList") ? body.getAsJsonArray("projectList") : new JsonArray();
        if (projects.size() == 0) {
            throw new Fail("400", "请添加价目设置");
        }
        for (JsonElement element : projects) {
            JsonObject project = element.getAsJsonObject();
            long projectId = project.has("id") ? project.get("id").getAsLong() : 0;
            if (text(project, "project").isEmpty() || !project.has("price") || project.get("price").getAsFloat() < 0) {
                throw new Fail("400", "服务项目不完整");
            }
            if (projectId == 0) {
                project.addProperty("id", nextProjectId++);
            } else if (!projectIds.remove(projectId)) {
                throw new Fail("400", "服务项目不存在");
            }
        }
        return body;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString().trim() : "";
    }
}
