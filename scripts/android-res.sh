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
        # aapt (v1) has no <macro> (material 1.9+): inline each ?macro/x and @macro/x use with the
        # macro's value, then drop the definitions
        macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" --include='*.xml' || true)
        if [ -n "$macros" ]; then
          sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s\#[?@]macro/\1\\b\#\2\#g#' <<<"$macros" > "$d/macros.sed"
          grep -rlE '[?@]macro/' "$d/res" --include='*.xml' | xargs -r sed -i -E -f "$d/macros.sed"
          find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E '/<macro name="[^"]+">[^<]*<\/macro>/d' {} +
        fi
        # aapt (v1) rejects forward @id/ references inside a layout: declare every id of R.txt up front
        if [ -s "$d/R.txt" ]; then
          mkdir -p "$d/res/values"
          { echo '<resources>'; awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' "$d/R.txt"; echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
          # ...and drop the library's own empty id items, which that file now holds (window 1.0.0 clashes otherwise)
          find "$d/res" -path '*/values*' -name 'values.xml' -exec sed -i -E '/^[[:space:]]*<item name="[^"]*" type="id"\/>[[:space:]]*$/d' {} +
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
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
pkgs=()
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$out/aar/$(basename "$f" .aar)"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
rm -rf "$out/generated-sources/r" "$out/rtxt" "$out/aapt1-types"; mkdir -p "$out/generated-sources/r" "$out/rtxt"
# values/public.xml pins attr ids the code hard-codes (0x7f04....), but aapt v1 aborts ("First type is not
# attr!") unless type 1 is attr or empty. So leave type 1 empty: a first pass (public.xml ignored) lists the
# types, then every type public.xml does not pin gets a type id of its own (one entry pinned per type),
# alphabetically from 2 up, skipping the ids public.xml uses.
pub="$base/src/main/res/values/public.xml"
if grep -qE 'type="attr"[^>]*id="0x7f(0[02-9a-f]|[1-9a-f][0-9a-f])' "$pub" 2>/dev/null; then
  mkdir -p "$out/aapt1-types/res/values" "$out/aapt1-types/r"
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -I "$fw" \
    --ignore-assets '!public.xml:!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~' \
    -J "$out/aapt1-types/r" --output-text-symbols "$out/aapt1-types"
  style=$(grep -rhoE '<style name="[^"]+"' "$base/src/main/res" "$out"/aar/*/res --include='*.xml' | sed -n '1s/.*"\(.*\)"/\1/p')
  { sed -n 's/.*type="\([a-z]*\)"[^>]*id="0x7f\(..\).*/used \1 \2/p' "$pub"
    awk '$1=="int" && $2!="styleable" && !($2 in s) { s[$2]=1; print "type", $2, $3 }' "$out/aapt1-types/R.txt" | sort -k2
  } | awk -v style="$style" '
    $1=="used" { pinned[$2]=1; taken[$3]=1; next }
    !($2 in pinned) {
      do id = sprintf("%02x", ++n + 1); while (id in taken)
      printf "<public type=\"%s\" name=\"%s\" id=\"0x7f%s0000\"/>\n", $2, ($2=="style" ? style : $3), id
    }
    BEGIN { print "<resources>" } END { print "</resources>" }' > "$out/aapt1-types/res/values/public-types.xml"
  args+=(-S "$out/aapt1-types/res")
fi
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -I "$fw" \
  -J "$out/generated-sources/r" --output-text-symbols "$out/rtxt" \
  -F "$out/resources.ap_"
# framework attrs newer than API 29 that library styleables name (core 1.7+: android:lStar) were dropped from
# aapt's input; put them back into the styleable arrays of R.txt with the ids of the framework Robolectric runs
# (android-all 15: android.R.attr.lStar = 16844359 = 0x01010647), arrays sorted by id, indices recomputed
fwnew="lStar=0x01010647"
cat "$out"/aar/*/R.txt | awk -v fwnew="$fwnew" '
  FNR==1 { fi++ }
  fi==1 { if ($1=="int" && $2=="styleable") want[$3]=1; next }
  { line[++n]=$0; if ($1=="int" && $2=="styleable") have[$3]=1 }
  END {
    nf = split(fwnew, F, " ")
    for (i = 1; i <= n; i++) {
      split(line[i], w, " ")
      if (!(w[1]=="int[]" && w[2]=="styleable")) { print line[i]; continue }
      s = w[3]; ids = line[i]; sub(/^[^{]*\{ */, "", ids); sub(/ *\}$/, "", ids)
      m = split(ids, a, /, */); for (k = 1; k <= m; k++) old[k] = a[k]
      add = ""
      for (k = 1; k <= nf; k++) {
        split(F[k], p, "="); c = s "_android_" p[1]
        if ((c in want) && !(c in have)) { a[++m] = p[2]; add = add " " c "=" p[2] }
      }
      if (add == "") { print line[i]; continue }
      for (k = 2; k <= m; k++) { v = a[k]; for (j = k - 1; j >= 1 && a[j] > v; j--) a[j+1] = a[j]; a[j+1] = v }
      for (k = 1; k <= m; k++) pos[a[k]] = k - 1
      out = a[1]; for (k = 2; k <= m; k++) out = out ", " a[k]
      print "int[] styleable " s " { " out " }"
      while (i < n) {
        split(line[i+1], w, " ")
        if (!(w[1]=="int" && w[2]=="styleable" && index(w[3], s "_")==1)) break
        i++; print "int styleable " w[3] " " pos[old[w[4]+1]]
      }
      na = split(substr(add, 2), A, " ")
      for (k = 1; k <= na; k++) { split(A[k], p, "="); print "int styleable " p[1] " " pos[p[2]] }
    }
  }' /dev/stdin "$out/rtxt/R.txt" > "$out/rtxt/R.txt.new"
mv "$out/rtxt/R.txt.new" "$out/rtxt/R.txt"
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
