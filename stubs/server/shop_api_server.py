#!/usr/bin/env python3
"""Stand-in for the shop's API server (which can't be had here): serves the requests that
TorlaNixApiClient makes, computed from a JSON data file.

    python3 stubs/server/shop_api_server.py stubs/server/sample-data.json [--port 8042] [--web-domain URL]
"""
import argparse
import calendar
import datetime
import json
import secrets
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

SUCCESS, FAILURE = "API0001", "API0002"


def timestamp(day):
    """A "YYYY-MM-DD" day as TorlanixDate's milliseconds since the epoch, UTC."""
    date = datetime.datetime.strptime(day, "%Y-%m-%d")
    return {"timestamp": calendar.timegm(date.timetuple()) * 1000}


def point(record):
    return {"description": record["description"], "balancePoint": record["balancePoint"],
            "expireDate": timestamp(record["expireDate"]) if record.get("expireDate") else None}


class Handler(BaseHTTPRequestHandler):
    data = {}
    web_domain = ""
    issued_tokens = set()

    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        if url.path == "/oauth/authorize":
            token = secrets.token_hex(8)
            self.issued_tokens.add(token)
            self.send_response(302)
            self.send_header("Location", self.web_domain + "/v2/Login/ThirdpartyBasedOAuthSuccess#access_token=" + token)
            self.end_headers()
            return
        if url.path.startswith("/v2/"):
            return self.reply("text/html", "<html><body>" + url.path + "</body></html>")
        route = self.routes().get(url.path)
        if route is None:
            self.send_error(404)
            return
        if query.get("shopId") != str(self.data["shopId"]):
            return self.answer({"returnCode": FAILURE, "message": "Unknown shop " + str(query.get("shopId"))})
        self.answer(route(query))

    def routes(self):
        return {
            "/api/login/thirdparty/authinfo": self.auth_info,
            "/api/login/accesstoken": self.access_token,
            "/api/memberzone/vipsettings": lambda q: ok(self.data["vipSettings"]),
            "/api/memberzone/loyaltypoint/total": self.total_point,
            "/api/memberzone/loyaltypoint/list": self.point_list,
            "/api/info/home": lambda q: ok(self.data["infoItems"]),
            "/api/info/list": self.info_list,
        }

    def auth_info(self, query):
        host = self.headers.get("Host", "localhost")
        return ok({"thirdPartyAuthUrl": "http://" + host + "/oauth/authorize"})

    def access_token(self, query):
        token = query.get("accessToken")
        if token not in self.issued_tokens:
            return {"returnCode": FAILURE, "message": "Invalid access token"}
        self.issued_tokens.discard(token)
        return ok("AUTH-" + secrets.token_hex(12))

    def total_point(self, query):
        records = self.data["pointRecords"]
        expiring = sorted((r for r in records if r.get("expireDate")), key=lambda r: r["expireDate"])
        return ok({"totalBalancePoint": sum(r["balancePoint"] for r in records),
                   "earliestExpirationPoint": point(expiring[0]) if expiring else None,
                   "pointList": [point(r) for r in expiring]})

    def point_list(self, query):
        records = self.data["pointRecords"]
        start, count = int(query.get("startIndex", 0)), int(query.get("count", 20))
        return ok([point(r) for r in records[start:start + count]], len(records))

    def info_list(self, query):
        items = [i for i in self.data["infoItems"] if i["type"].lower() == query.get("type", "").lower()]
        page, count = int(query.get("page", 1)), int(query.get("count", 100))
        return ok(items[(page - 1) * count:page * count], len(items))

    def answer(self, body):
        self.reply("application/json", json.dumps(body))

    def reply(self, content_type, text):
        payload = text.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


def ok(data, total_count=0):
    return {"returnCode": SUCCESS, "message": "", "data": data, "totalCount": total_count}


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("data")
    parser.add_argument("--port", type=int, default=8042)
    parser.add_argument("--web-domain", default="http://localhost:8042")
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as data_file:
        Handler.data = json.load(data_file)
    Handler.web_domain = args.web_domain
    ThreadingHTTPServer(("localhost", args.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
