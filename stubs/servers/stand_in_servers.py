#!/usr/bin/env python3
"""Stand-ins for the two servers the app talks to (run: python3 stubs/servers/stand_in_servers.py).

- Book-data server, http://127.0.0.1:8731: GET /book-data.json answers the book held in
  book-data.json beside this file (a newer edition than the app's bundled asset);
  GET /images/<name>.png answers a one-colour placeholder PNG; anything else is 404.
- Network-info server, http://127.0.0.1:8732: any GET answers the caller's address looked up in
  network-info.json beside this file, or {"status": "fail", ...} for an address it doesn't hold.

The app's strings book_data_url and network_info_url point here. Runs until killed.
"""
import json
import os
import struct
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


def read_json(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


def placeholder_png(name, size=48):
    """A solid square whose colour comes from the name, so different images look different."""
    rgb = bytes(zlib.crc32(name.encode()).to_bytes(4, "big")[:3])

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + rgb * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        print("%s %s" % (self.server.server_port, fmt % args), flush=True)


class BookData(Handler):
    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/book-data.json":
            self.send(200, read_json("book-data.json"))
        elif path.startswith("/images/") and path.endswith(".png"):
            self.send(200, placeholder_png(path[len("/images/"):]), "image/png")
        else:
            self.send(404, {"error": "not found"})


class NetworkInfo(Handler):
    def do_GET(self):
        address = self.client_address[0]
        row = read_json("network-info.json").get(address)
        self.send(200, row or {"status": "fail", "message": "reserved range", "query": address})


def main():
    servers = [ThreadingHTTPServer(("127.0.0.1", 8731), BookData),
               ThreadingHTTPServer(("127.0.0.1", 8732), NetworkInfo)]
    for server in servers:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("stand-in servers on 127.0.0.1:8731 (book data) and :8732 (network info)", flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    main()
