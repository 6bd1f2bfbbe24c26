#!/usr/bin/env bash
# Run by the pom (antrun, phase generate-sources) after maven-dependency-plugin has
# copied the AAR files to target/aar-files (main) and target/aar-test-files (test).
#  1. unzip each AAR into target/aar/<name>/ (classes.jar, res, manifest, R.txt) and patch
#     its res/ for Debian's aapt v1 + API-29 framework-res (see comments below)
#  2. unzip the AARs' classes.jar into target/classes (test AARs: target/test-classes)
#  3. aapt: app res + every AAR res -> app R.java + resources.ap_; then one R.java per
#     library package from the library's R.txt with the app's ids
#  4. write com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools"
explode() {  # $1 = dir of .aar files, $2 = class output dir
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/aar/$(basename "$f" .aar)"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
      # aapt (v1) compatibility: AGP 7+ writes <id name=".."/> and re-declares formats of android: attrs
      if [ -d "$d/res" ]; then
        # framework-res.apk is API 29: drop resource variants for API 30+ (-v30 ... -v36 folders)
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
          -e '/<attr name="android:lStar"\/>/d' {} +
        # aapt (v1) rejects forward @id/ references inside a layout: declare every id of R.txt up front
        if [ -s "$d/R.txt" ]; then
          mkdir -p "$d/res/values"
          { echo '<resources>'; awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' "$d/R.txt"; echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
        fi
      fi
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
      done
      touch "$d/.done"
    fi
  done
}
explode "$out/aar-files" "$out/classes"
explode "$out/aar-test-files" "$out/test-classes"

args=(-S "$base/src/main/res")
pkgs=()
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$out/aar/$(basename "$f" .aar)"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
rm -rf "$out/generated-sources/r" "$out/rtxt"; mkdir -p "$out/generated-sources/r" "$out/rtxt"
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -I "$fw" \
  -J "$out/generated-sources/r" --output-text-symbols "$out/rtxt" \
  -F "$out/resources.ap_"
# one R class per library package, holding the symbols of its R.txt with the app's final ids
# (what AGP does; aapt --extra-packages would copy the whole app R into every package)
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$out/aar/$(basename "$f" .aar)"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] || continue
  mkdir -p "$out/generated-sources/r/${p//.//}"
  awk -v pkg="$p" '
    FNR==NR { k=$2" "$3; v=$4; for (i=5;i<=NF;i++) v=v" "$i; T[k]=$1; V[k]=v; next }
    { k=$2" "$3; if ((k in V) && !((k) in seen)) { seen[k]=1; body[$2]=body[$2] "    public static final " T[k] " " $3 " = " V[k] ";\n" } }
    END { print "package " pkg ";\npublic final class R {"; for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]; print "}" }
  ' "$out/rtxt/R.txt" "$d/R.txt" > "$out/generated-sources/r/${p//.//}/R.java"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.welrovan.plauncher
PROPS
echo "android-res: $(( ${#args[@]} / 2 )) res dirs, ${#pkgs[@]} library R classes"
