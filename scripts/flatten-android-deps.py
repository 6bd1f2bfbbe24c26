#!/usr/bin/env python3
"""Compute a flat, Gradle-like ("highest version wins") list of Android library
dependencies for Maven, and print it as <dependency> blocks with type aar/jar and
wildcard exclusions.  Needed because many AAR POMs (material, glide,
constraintlayout, databinding...) name their AAR dependencies without <type>aar</type>,
so Maven would ask for jars that do not exist and would mediate core:aar and
core:jar as two different artifacts.

usage: flatten-android-deps.py seeds.txt [pom.xml]
  without pom.xml: prints the <dependency> blocks; with it: rewrites the part of pom.xml
  between the lines holding "BEGIN android-libs" and "END android-libs" (kotlin-stdlib* left
  out there: the pom names kotlin-stdlib at ${kotlin.version} itself)
seeds.txt: one 'group:artifact:version' per line (top-level libraries);
           a line 'pin group:artifact:version' forces that version (caps a library).
Only dependency *collection* runs (mvn dependency:tree -Dverbose): no AAR needs a jar.
"""
import os, re, subprocess, sys, tempfile

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
TOK = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|bundle|pom):([\w.\-+]+):(compile|runtime|provided|test|system)")

def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 1, "rc": 2}
            m = re.match(r"([a-z]+)(\d*)", p.lower())
            if m and m.group(1) in q:
                parts.append((1, q[m.group(1)], int(m.group(2) or 0)))
            else:
                parts.append((1, 3, p))
    return parts + [(1.5, 0, "")]  # release > qualifier

def packaging(g, a, v):
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        t = open(pom, encoding="utf-8", errors="replace").read()
    except OSError:
        return None
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", t)
    return m.group(1) if m else "jar"

def run_tree(direct, pins, work):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n"
        for (g, a), (v, t) in direct.items())
    mgmt = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n"
        for (g, a), v in pins.items() for t in ("aar", "jar"))
    pom = f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>flatten</groupId><artifactId>flatten</artifactId><version>1</version>
<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>"""
    open(os.path.join(work, "pom.xml"), "w").write(pom)
    out = os.path.join(work, "tree.txt")
    r = subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree",
                        "-Dverbose", "-DoutputFile=" + out], cwd=work, capture_output=True, text=True)
    if r.returncode != 0:
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout, re.S)
        if m:  # hard ranges like [2.4.0,2.4.0]: pin that artifact to the highest version named, retry
            last = [re.findall(r"([\w.\-]+):([\w.\-]+):(?:jar|aar):\[?([\w.\-]+)", c)[-1] for c in m.group(1).split(", ") if re.findall(r":(?:jar|aar):", c)]
            g, a = last[0][0], last[0][1]
            v = max((x[2] for x in last if (x[0], x[1]) == (g, a)), key=vkey)
            sys.stderr.write(f"conflict on {g}:{a}: provisional pin {v} (later rounds raise it to the highest)\n")
            pins[(g, a)] = v
            return run_tree(direct, pins, work)
        sys.stderr.write(r.stdout[-4000:] + r.stderr[-2000:]); sys.exit(1)
    return open(out).read()

def main():
    seeds, caps = {}, {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("pin "):
            g, a, v = line[4:].strip().split(":"); caps[(g, a)] = v
        else:
            g, a, v = line.split(":"); seeds[(g, a)] = v
    work = tempfile.mkdtemp(prefix="flatten-")
    pins = dict(caps)
    for it in range(6):
        direct = {ga: (pins.get(ga, v), "aar" if packaging(*ga, pins.get(ga, v)) in (None, "aar") else "jar") for ga, v in seeds.items()}
        tree = run_tree(direct, pins, work)
        best = {}
        for line in tree.splitlines():
            m = TOK.search(line)
            if not m or m.group(1) == "flatten":
                continue
            g, a, v = m.group(1), m.group(2), m.group(4)
            cands = [v] + re.findall(r"managed from ([\w.\-+]+)", line)
            for c in cands:
                if (g, a) not in best or vkey(c) > vkey(best[(g, a)]):
                    best[(g, a)] = c
        new = {ga: caps.get(ga, v) for ga, v in best.items()}
        if new == pins:
            break
        pins = new
    missing = [f"{g}:{a}:{v}" for (g, a), v in sorted(pins.items()) if packaging(g, a, v) is None]
    if missing:
        sys.stderr.write("NOT SERVED (no POM; pin a served version with 'pin g:a:v'): " + " ".join(missing) + "\n")
    lines = []
    for (g, a), v in sorted(pins.items()):
        t = packaging(g, a, v) or "aar"
        t = "aar" if t == "aar" else "jar"
        typ = "<type>aar</type>" if t == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read().split("\n")
        b = next(i for i, l in enumerate(pom) if "BEGIN android-libs" in l)
        e = next(i for i, l in enumerate(pom) if "END android-libs" in l)
        keep = [l for l in lines if "org.jetbrains.kotlin</groupId><artifactId>kotlin-stdlib" not in l]
        open(sys.argv[2], "w").write("\n".join(pom[:b + 1] + keep + pom[e:]))
    else:
        print("\n".join(lines))
    sys.stderr.write(f"{len(pins)} artifacts after {it + 1} rounds; work dir {work}\n")

main()
