#!/usr/bin/env python3
"""Stand-in for the back end of the diabetes doctor app (me.garsavio.drdiabetes), which can't be had.

It serves every path that common/UrlHelper names and the older version's /accounts/register_ex/,
/accounts/activate/ and /accounts/send_activate_code/, plus the stand-ins' own paths: the Qiniu
upload (/upload/?token=...), LeanCloud's file storage (/im/files/?name=...) and /files/<name>.
Every answer is computed from the data and the request. Python 3 standard library only.

    python3 stubs/server/server.py [--port 8000] [--data DIR]

It listens on 127.0.0.1. DIR (default: a new temp dir) holds data.json, made from seed.json on the
first start (base_date = that day; the seed's day offsets count from it), and files/, the files it
serves (the seed's images are drawn there as small PNGs). Every write goes to DIR.
Login answers the account and sets the cookie "sessionid"; every path but login, register,
activate, send-code, the two uploads and GET /files/ answers 401 without it. Activation codes are
printed to the log and kept in data.json "activation_codes".
"""
import argparse
import datetime
import http.cookies
import json
import mimetypes
import os
import random
import re
import secrets
import struct
import sys
import tempfile
import threading
import time
import traceback
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.RLock()
DATA = {}            # data.json
PATHS = {}           # "data": data.json, "files": the files dir
SESSIONS = {}        # cookie value -> (doctor id, expiry in s)
UPLOAD_TOKENS = {}   # token -> deadline in ms
ROUTES = []          # (methods, path regex, handler, needs a session)
NO_GLUCOSE_TARGET = {"text": "暂无目标", "be_min": 3.9, "be_max": 6.1, "af_min": 6.7, "af_max": 9.4}
DOSE_TIMES = {1: "07:30", 2: "09:00", 3: "11:30", 4: "13:00", 5: "17:30", 6: "21:30", 7: "22:00", 8: "22:00", 9: "22:00"}
PROFILE_FIELDS = {"imageUrl": "image_url", "goodAt": "good_at", "profile": "profile"}


def log(text):
    sys.stderr.write("%s %s\n" % (time.strftime("%H:%M:%S"), text))
    sys.stderr.flush()


class Answer(Exception):
    """Ends a request early with this status and JSON body."""
    def __init__(self, status, body, headers=()):
        super().__init__(status)
        self.status, self.body, self.headers = status, body, list(headers)


def fail(status, message):
    raise Answer(status, {"message": message})


def route(methods, pattern, auth=True):
    """methods: "GET", "POST" or "GET POST"; pattern: the path, its groups passed to the handler."""
    def add(handler):
        ROUTES.append((methods, re.compile("^" + pattern + "$"), handler, auth))
        return handler
    return add


# ---- data -------------------------------------------------------------------------------------

def save():
    tmp = PATHS["data"] + ".tmp"
    with open(tmp, "w", encoding="utf-8") as f:
        json.dump(DATA, f, ensure_ascii=False, indent=1)
    os.replace(tmp, PATHS["data"])


def png(rgb, size=64):
    """A small PNG of that colour with a darker frame and a few lines (no binaries in the repo)."""
    fill, dark = bytes(rgb), bytes(max(0, c - 70) for c in rgb)
    def pixel(x, y):
        edge = min(x, y, size - 1 - x, size - 1 - y) < 3
        return dark if edge or (y % 12 == 6 and 10 < x < size - 10) else fill
    raw = b"".join(b"\0" + b"".join(pixel(x, y) for x in range(size)) for y in range(size))
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def load(data_dir):
    PATHS["data"] = os.path.join(data_dir, "data.json")
    PATHS["files"] = os.path.join(data_dir, "files")
    os.makedirs(PATHS["files"], exist_ok=True)
    if os.path.exists(PATHS["data"]):
        with open(PATHS["data"], encoding="utf-8") as f:
            DATA.update(json.load(f))
    else:
        with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
            DATA.update(json.load(f))
        DATA["base_date"] = datetime.date.today().isoformat()
        save()
    for name, rgb in DATA["images"].items():
        path = os.path.join(PATHS["files"], name)
        if not os.path.exists(path):
            with open(path, "wb") as f:
                f.write(png(rgb))


def store_file(body, name=None):
    """Stores uploaded bytes under a new unique name and returns that name."""
    if name:
        suffix = "_" + re.sub(r"[^A-Za-z0-9._-]", "_", os.path.basename(name))
    else:
        kinds = ((b"\x89PNG", ".png"), (b"\xff\xd8", ".jpg"), (b"GIF8", ".gif"), (b"#!AMR", ".amr"))
        suffix = next((ext for magic, ext in kinds if body.startswith(magic)), ".bin")
    stored = secrets.token_hex(8) + suffix
    with open(os.path.join(PATHS["files"], stored), "wb") as f:
        f.write(body)
    return stored


# ---- dates: the data counts days from base_date ----------------------------------------------

def date_of(day):
    return datetime.date.fromisoformat(DATA["base_date"]) + datetime.timedelta(days=day)


def ymd(day):
    return date_of(day).isoformat()


def today():
    return (datetime.date.today() - datetime.date.fromisoformat(DATA["base_date"])).days


def day_param(req):
    return (datetime.date.fromisoformat(req.q["date"]) - date_of(0)).days


def month_of(offset):
    """"yyyy-MM" of the month offset months from base_date's month."""
    base = date_of(0)
    year, month = divmod(base.year * 12 + base.month - 1 + offset, 12)
    return "%04d-%02d" % (year, month + 1)


def now_fields():
    return {"day": today(), "at": time.strftime("%H:%M:%S")}


def page(req, rows):
    offset, limit = int(req.q.get("offset", 0)), int(req.q.get("limit", 20))
    return {"data": rows[offset:offset + limit]}


# ---- doctors, patients, plans -----------------------------------------------------------------

def doctor_by(key, value):
    return next((d for d in DATA["doctors"] if d[key] == value), None)


def profile_json(req, doc):
    out = {k: doc[k] for k in ("id", "name", "hospital_name", "first_class_clinic_name",
                               "second_class_clinic_name", "clinic_title", "good_at", "profile")}
    out["image_url"] = req.url(doc["image_url"])
    return out


def login_answer(req, doc):
    """The account JSON and a new session cookie."""
    token, age = secrets.token_hex(16), DATA["session_age"]
    SESSIONS[token] = (doc["id"], time.time() + age)
    return 200, profile_json(req, doc), [("Set-Cookie", "sessionid=%s; Max-Age=%d; Path=/; HttpOnly" % (token, age))]


def issue_code(phone):
    code = "%06d" % random.SystemRandom().randrange(1000000)
    DATA["activation_codes"][phone] = code
    save()
    log("activation code for %s: %s" % (phone, code))


def patient(pid):
    p = next((p for p in DATA["patients"] if p["id"] == pid), None)
    if p is None:
        fail(404, "患者不存在")
    return p


def plans_of(pid):
    return sorted((pl for pl in DATA["plans"] if pl["patient"] == pid), key=lambda pl: pl["start_day"])


def current_plan(pid):
    return next((pl for pl in plans_of(pid) if pl["start_day"] <= today() <= pl["end_day"]), None)


def plan_at(pid, d0, d1):
    """The plan that covers day d0, else the first one that overlaps d0..d1."""
    plans = plans_of(pid)
    return (next((pl for pl in plans if pl["start_day"] <= d0 <= pl["end_day"]), None)
            or next((pl for pl in plans if pl["start_day"] <= d1 and pl["end_day"] >= d0), None))


def plan_days(plan, d0, d1):
    """Days of d0..d1 that are in the plan and not after today."""
    return range(max(d0, plan["start_day"]), min(d1, plan["end_day"], today()) + 1)


def doses(p, d0, d1):
    """Each dose the medicine plan asks for on d0..d1 up to today: (day, program, point, taken)."""
    med = p["medicines"] or {}
    if not med.get("use_medicine"):
        return []
    missed = {tuple(m) for m in p["missed_doses"]}
    out = []
    for day in range(d0, min(d1, today()) + 1):
        weekday = str(date_of(day).isoweekday())
        for prog in med["programs"]:
            if weekday in prog["days"]:
                out += [(day, prog, int(pt), (day, prog["id"], int(pt)) not in missed) for pt in prog["points"]]
    return out


def glucose_progress(p, plan, d0, d1):
    """(done, total): readings up to the plan's times a day, out of times a day."""
    if plan is None:
        return 0, 0
    days, times = plan_days(plan, d0, d1), plan["glucose"]["times"]
    done = sum(min(times, sum(1 for r in p["glucose"] if r[0] == day)) for day in days)
    return done, times * len(days)


def medicine_progress(p, plan, d0, d1):
    """(done, total): doses taken out of doses due."""
    if plan is None:
        return 0, 0
    days = plan_days(plan, d0, d1)
    due = doses(p, days.start, days.stop - 1)
    return sum(1 for d in due if d[3]), len(due)


def pedometer_progress(p, plan, d0, d1):
    """(done, total): days that reached the step target out of days."""
    if plan is None:
        return 0, 0
    days, steps = plan_days(plan, d0, d1), dict(map(tuple, p["steps"]))
    return sum(1 for day in days if steps.get(day, 0) >= plan["pedometer"]["value"]), len(days)


PROGRESS = (("glucose", glucose_progress), ("medicine", medicine_progress), ("pedometer", pedometer_progress))


def plan_percent(plan):
    """The whole plan so far, 0-100: the mean rate of its three parts."""
    p = patient(plan["patient"])
    parts = [f(p, plan, plan["start_day"], plan["end_day"]) for _, f in PROGRESS]
    rates = [done / total for done, total in parts if total]
    return round(100 * sum(rates) / len(rates)) if rates else 0


def plan_json(plan):
    return {"id": plan["id"], "start_time": ymd(plan["start_day"]),
            "end_time": ymd(plan["end_day"]), "progress": plan_percent(plan),
            "program": {k: {"text": plan[k]["text"]} for k, _ in PROGRESS}}


def plan_detail(plan):
    """The plan with its weeks in "data", each with its own "done/total" progress."""
    out, p = plan_json(plan), patient(plan["patient"])
    out["data"] = []
    for start in range(plan["start_day"], plan["end_day"] + 1, 7):
        end = min(start + 6, plan["end_day"])
        out["data"].append({"start_time": ymd(start), "end_time": ymd(end), "program": out["program"],
                            "progress": {k: "%d/%d" % f(p, plan, start, end) for k, f in PROGRESS}})
    return out


def patient_json(req, p):
    out = {k: p[k] for k in ("id", "alias", "gender", "birth_year", "height", "weight", "cellphone",
                             "diabetes", "cod", "complication")}
    ago = today() - p["last_visit_day"]
    out.update(birth=p["birth_year"], image_url=req.url(p["image_url"]),
               BMI=round(p["weight"] / (p["height"] / 100.0) ** 2, 2),
               last_visited_time="%s %s" % (ymd(p["last_visit_day"]), p["last_visit_at"]),
               last_visited="今天" if ago == 0 else "昨天" if ago == 1 else "%d天前" % ago)
    plan = current_plan(p["id"])
    out["progress"] = plan_percent(plan) if plan else -1
    if plan:
        out.update(start_time=ymd(plan["start_day"]), end_time=ymd(plan["end_day"]))
    return out


# ---- accounts ---------------------------------------------------------------------------------

@route("POST", "/accounts/login/", auth=False)
def login(req):
    doc = doctor_by("phone", req.form.get("username", ""))
    if doc is None or doc["password"] != req.form.get("password"):
        fail(400, "手机号或密码错误")
    if not doc["activated"]:
        fail(400, "账号未激活")
    return login_answer(req, doc)


@route("GET", "/accounts/logout/")
def logout(req):
    """Ends the session."""
    SESSIONS.pop(req.session, None)
    return 200, {"success": True}, [("Set-Cookie", "sessionid=; Max-Age=0; Path=/")]


@route("POST", "/accounts/register_ex/", auth=False)
def register(req):
    phone, password = req.form.get("username", ""), req.form.get("password", "")
    if not re.fullmatch(r"\d{11}", phone) or not 6 <= len(password) <= 20:
        fail(400, "手机号或密码格式错误")
    doc = doctor_by("phone", phone)
    if doc is not None and doc["activated"]:
        fail(403, "该手机号已注册")
    if doc is None:
        doc = {"id": str(max(int(d["id"]) for d in DATA["doctors"]) + 1), "phone": phone, "name": "",
               "image_url": "", "hospital_name": "", "first_class_clinic_name": "", "second_class_clinic_name": "",
               "clinic_title": "", "good_at": "", "profile": "", "bank_card": None, "reply_templates": []}
        DATA["doctors"].append(doc)
    doc.update(password=password, activated=False)
    issue_code(phone)
    return login_answer(req, doc)


@route("POST", "/accounts/activate/", auth=False)
def activate(req):
    phone = req.form.get("username", "")
    doc = doctor_by("phone", phone)
    if doc is None or DATA["activation_codes"].get(phone) != req.form.get("activation_num", "").strip():
        fail(400, "验证码错误")
    doc["activated"] = True
    del DATA["activation_codes"][phone]
    save()
    return login_answer(req, doc)


@route("POST", "/accounts/send_activate_code/", auth=False)
def send_activate_code(req):
    doc = doctor_by("phone", req.form.get("username", ""))
    if doc is None or doc["activated"]:
        fail(400, "该手机号无需激活")
    issue_code(doc["phone"])
    return {"success": True}


@route("POST", "/accounts/change_password/")
def change_password(req):
    new = req.form.get("new_password", "")
    if req.form.get("old_password") != req.doctor["password"]:
        fail(400, "原密码错误")
    if not 6 <= len(new) <= 20:
        fail(400, "新密码长度应为6-20位")
    req.doctor["password"] = new
    save()
    return {"success": True}


@route("GET", "/client/open/")
def client_open(req):
    """Whether this version (version_code) may update (update) or must (force)."""
    client, version = DATA["client"], int(req.q["version_code"])
    return {"update": version < client["latest_version_code"], "force": version < client["min_version_code"]}


@route("POST", "/feedback/")
def feedback(req):
    content = req.form.get("content", "").strip()
    if not content:
        fail(400, "反馈内容不能为空")
    DATA["feedback"].append(dict(doctor=req.doctor["id"], content=content, **now_fields()))
    save()
    return {"success": True}


# ---- uploads and files ------------------------------------------------------------------------

@route("GET", "/upload/token/")
def upload_token(req):
    token, deadline = secrets.token_hex(16), int(time.time() * 1000) + 3600 * 1000
    UPLOAD_TOKENS[token] = deadline
    return {"token": token, "deadline": deadline}


@route("POST", "/upload/", auth=False)
def upload(req):
    """The Qiniu stand-in: raw bytes with a token from /upload/token/."""
    if UPLOAD_TOKENS.get(req.q.get("token"), 0) < time.time() * 1000:
        raise Answer(401, {"success": False, "message": "上传凭证无效或已过期"})
    if not req.body:
        raise Answer(400, {"success": False, "message": "文件为空"})
    name = store_file(req.body)
    return {"success": True, "img_url": req.url("/files/" + name)}


@route("POST", "/im/files/", auth=False)
def im_file(req):
    """LeanCloud's file storage stand-in: raw bytes named by ?name=."""
    if not req.body:
        fail(400, "文件为空")
    return {"url": req.url("/files/" + store_file(req.body, req.q.get("name") or "file"))}


@route("GET", "/files/([^/]+)", auth=False)
def get_file(req, name):
    path = os.path.join(PATHS["files"], os.path.basename(urllib.parse.unquote(name)))
    if not os.path.isfile(path):
        fail(404, "文件不存在")
    with open(path, "rb") as f:
        body = f.read()
    return 200, body, [("Content-Type", mimetypes.guess_type(path)[0] or "application/octet-stream")]


# ---- the doctor -------------------------------------------------------------------------------

@route("GET", "/doctor/profile/")
def get_profile(req):
    return profile_json(req, req.doctor)


@route("POST", "/doctor/profile/")
def change_profile(req):
    """Takes any of the form fields name, imageUrl, goodAt, profile."""
    changes = {PROFILE_FIELDS[k]: v for k, v in req.form.items() if k in PROFILE_FIELDS}
    if not changes:
        fail(400, "没有要修改的资料")
    req.doctor.update(changes)
    save()
    return profile_json(req, req.doctor)


def card_json(doc):
    card = doc["bank_card"] or {}
    return {k: card.get(k, "") for k in ("bank_name", "card_number", "holder_name", "branch")}


@route("GET", "/doctor/bank_card/")
def get_bank_card(req):
    return card_json(req.doctor)


@route("POST", "/doctor/bank_card/")
def change_bank_card(req):
    """Changes the fields posted non-empty."""
    card = dict(req.doctor["bank_card"] or {})
    for k in ("bank_name", "holder_name", "branch", "card_number"):
        value = req.form.get(k, "").strip()
        if value:
            card[k] = value
    req.doctor["bank_card"] = card
    save()
    return card_json(req.doctor)


@route("GET", "/doctor/income/")
def income(req):
    """One month ("month", "yyyy-MM"; the current month without it): total and rows."""
    month = req.q.get("month") or datetime.date.today().strftime("%Y-%m")
    rows = [i for i in DATA["incomes"] if i["doctor"] == req.doctor["id"] and month_of(i["month"]) == month]
    details = [{"income": "%.2f" % i["amount"], "target": i["patient"],
                "targetName": "%s · %s" % (patient(i["patient"])["alias"], i["item"])} for i in rows]
    return {"settlementTime": month, "income": round(sum((i["amount"] for i in rows), 0.0), 2), "details": details}


def template_json(t):
    return {"id": t["id"], "content": t["content"], "lastModified": "%s %s" % (ymd(t["day"]), t["at"])}


@route("GET", "/doctor/reply_templates/")
def reply_templates(req):
    rows = sorted(req.doctor["reply_templates"], key=lambda t: (t["day"], t["at"]), reverse=True)
    return {"data": [template_json(t) for t in rows]}


@route("POST", "/doctor/reply_templates/delete/")
def delete_reply_templates(req):
    """Deletes the templates of "ids" (comma separated)."""
    ids = {int(i) for i in req.form["ids"].split(",")}
    templates = req.doctor["reply_templates"]
    if not any(t["id"] in ids for t in templates):
        fail(404, "模板不存在")
    templates[:] = [t for t in templates if t["id"] not in ids]
    save()
    return {"success": True}


# ---- notices ----------------------------------------------------------------------------------

def notice_json(n, full=False):
    out = {"id": n["id"], "title": n["title"], "startTime": ymd(n["day"]), "summary": n["summary"]}
    if full:
        out["content"] = n["content"]
    return out


@route("GET", "/notices/")
def notices(req):
    rows = sorted((n for n in DATA["notices"] if n["day"] <= today()), key=lambda n: (n["day"], n["id"]), reverse=True)
    return page(req, [notice_json(n) for n in rows])


@route("GET", r"/notices/(\d+)/")
def notice(req, nid):
    n = next((n for n in DATA["notices"] if n["id"] == int(nid) and n["day"] <= today()), None)
    if n is None:
        fail(404, "公告不存在")
    return notice_json(n, True)


# ---- patients ---------------------------------------------------------------------------------

@route("GET", r"/patients/recent/(-?\d+)/")
def recent_patients(req, days):
    """The doctor's patients seen within the last days days (-1: all), latest first."""
    days = int(days)
    rows = [p for p in DATA["patients"] if p["family_doctor"] == req.doctor["id"]
            and (days == -1 or today() - p["last_visit_day"] <= days)]
    rows.sort(key=lambda p: (p["last_visit_day"], p["last_visit_at"]), reverse=True)
    return page(req, [patient_json(req, p) for p in rows])


@route("GET", r"/patients/(\w+)/(?:family_doctor|relations)/")
def family_doctor(req, pid):
    return {"familyDoctor": patient(pid)["family_doctor"]}


@route("GET", r"/patients/(\w+)/plan/")
def patient_plan(req, pid):
    """The current plan week by week; {"data": []} when there is none."""
    patient(pid)
    plan = current_plan(pid)
    return plan_detail(plan) if plan else {"data": []}


@route("GET", r"/plans/(\d+)/")
def plan_by_id(req, plan_id):
    plan = next((pl for pl in DATA["plans"] if pl["id"] == int(plan_id)), None)
    if plan is None:
        fail(404, "方案不存在")
    return plan_detail(plan)


@route("GET", r"/patients/(\w+)/plans/history/")
def history_plans(req, pid):
    """A JSON array of the plans that have ended, latest first."""
    patient(pid)
    return [plan_json(pl) for pl in reversed(plans_of(pid)) if pl["end_day"] < today()]


@route("GET", r"/patients/(\w+)/glucose_records/")
def glucose_records(req, pid):
    p, d0 = patient(pid), day_param(req)
    plan = plan_at(pid, d0, d0 + 6)
    target = plan["glucose"] if plan else NO_GLUCOSE_TARGET
    data = {}
    for day, point, value in sorted(p["glucose"]):
        if d0 <= day <= d0 + 6:
            data.setdefault(ymd(day), []).append({"point": point, "glucose": value})
    return {"target": {"text": target["text"], "glucose_be_min": target["be_min"], "glucose_be_max": target["be_max"],
                       "glucose_af_min": target["af_min"], "glucose_af_max": target["af_max"]},
            "progress": "%d/%d" % glucose_progress(p, plan, d0, d0 + 6), "data": data}


@route("GET", r"/patients/(\w+)/medicine_records/")
def medicine_records(req, pid):
    p, d0 = patient(pid), day_param(req)
    plan, due = plan_at(pid, d0, d0 + 6), doses(p, d0, d0 + 6)
    due.sort(key=lambda d: (d[0], d[2]))
    taken = sum(1 for d in due if d[3])
    # "checked": the days with a dose taken (the app shows "记录：N天"); progress counts doses
    out = {"checked": len({d[0] for d in due if d[3]}), "progress": "%d/%d" % (taken, len(due)),
           "data": [{"id": prog["id"] * 1000000 + date_of(day).toordinal() % 100000 * 10 + point, "point": point,
                     "checked": taken, "med_text": "%s %s" % (prog["medicine"], prog["dosage"]),
                     "time": "%s %s" % (ymd(day), DOSE_TIMES[point])} for day, prog, point, taken in due]}
    if plan:
        out["target"] = {"text": plan["medicine"]["text"]}
    return out


@route("GET", r"/patients/(\w+)/pedometer_records/")
def pedometer_records(req, pid):
    p, d0 = patient(pid), day_param(req)
    plan = plan_at(pid, d0, d0 + 6)
    out = {"progress": "%d/%d" % pedometer_progress(p, plan, d0, d0 + 6),
           "data": {ymd(day): [{"step": steps}] for day, steps in sorted(p["steps"]) if d0 <= day <= d0 + 6}}
    if plan:
        out["target"] = {"text": plan["pedometer"]["text"], "value": plan["pedometer"]["value"]}
    return out


@route("GET", r"/patients/(\w+)/medicines/")
def medicines(req, pid):
    med = patient(pid)["medicines"] or {}
    return {"use_medicine": bool(med.get("use_medicine")), "medicine_programs": med.get("programs", [])}


@route("GET", r"/patients/(\w+)/progress/")
def health_record(req, pid):
    """How complete the patient's record is: profile fields, HbA1c inspections, medicine plan."""
    p = patient(pid)
    fields = ("alias", "gender", "birth_year", "height", "weight", "diabetes", "cod")
    profile = round(100 * sum(1 for k in fields if p[k] not in ("", None)) / len(fields))
    inspection = 100 if p["inspections"] else 0
    medicine = 0 if p["medicines"] is None else 100
    return {"user_profile_progress": profile, "inspection_progress": inspection,
            "use_medicine": bool((p["medicines"] or {}).get("use_medicine")), "medicine_progress": medicine,
            "total_progress": round((profile + inspection + medicine) / 3)}


@route("GET", r"/patients/(\w+)/inspections/")
def inspections(req, pid):
    """HbA1c records, latest first, each with its photos' URLs."""
    rows = sorted(patient(pid)["inspections"], key=lambda i: i["day"], reverse=True)
    return page(req, [{"id": i["id"], "glycosylated_hemoglobin": i["value"], "time": ymd(i["day"]) + " 08:00:00",
                       "images": [req.url("/files/" + n) for n in i["images"]]} for i in rows])


# ---- HTTP -------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    server_version = "DrDiabetesStub/1.0"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    def url(self, path):
        """A stored path ("/files/x.png") as a URL on this server; full URLs and "" stay as they are."""
        return "http://" + self.headers.get("Host", "127.0.0.1") + path if path.startswith("/") else path

    def read_request(self):
        split = urllib.parse.urlsplit(self.path)
        self.q = {k: v[-1] for k, v in urllib.parse.parse_qs(split.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        self.body = self.rfile.read(length) if length else b""
        ctype = self.headers.get("Content-Type", "")
        self.form = {}
        if ctype.startswith("application/x-www-form-urlencoded"):
            pairs = urllib.parse.parse_qs(self.body.decode("utf-8", "replace"), keep_blank_values=True)
            self.form = {k: v[-1] for k, v in pairs.items()}
        cookie = http.cookies.SimpleCookie()
        try:
            cookie.load(self.headers.get("Cookie", ""))
        except http.cookies.CookieError:
            pass
        self.session = cookie["sessionid"].value if "sessionid" in cookie else None
        doctor_id, expiry = SESSIONS.get(self.session, (None, 0))
        doctor = doctor_by("id", doctor_id) if expiry > time.time() else None
        self.doctor = doctor if doctor and doctor["activated"] else None
        return split.path

    def dispatch(self, method):
        try:
            with LOCK:
                path = self.read_request()
                matches = [(r.match(path), m, h, a) for m, r, h, a in ROUTES if r.match(path)]
                if not matches:
                    fail(404, "路径不存在")
                chosen = next((x for x in matches if method in x[1].split()), None)
                if chosen is None:
                    fail(405, "不支持的请求方法")
                match, _, handler, auth = chosen
                if auth and self.doctor is None:
                    fail(401, "请先登录")
                answer = handler(self, *match.groups())
                status, body, headers = answer if isinstance(answer, tuple) else (200, answer, [])
        except Answer as a:
            status, body, headers = a.status, a.body, a.headers
        except Exception:
            traceback.print_exc()
            status, body, headers = 500, {"message": "服务器内部错误"}, []
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
            headers = headers + [("Content-Type", "application/json; charset=utf-8")]
        self.send_response(status)
        for name, value in headers:
            self.send_header(name, value)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--port", type=int, default=8000)
    parser.add_argument("--data", help="data dir (default: a new temp dir)")
    args = parser.parse_args()
    data_dir = args.data or tempfile.mkdtemp(prefix="drdiabetes-server-")
    os.makedirs(data_dir, exist_ok=True)
    load(data_dir)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    log("serving on http://127.0.0.1:%d, data in %s (base_date %s)" % (args.port, data_dir, DATA["base_date"]))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
