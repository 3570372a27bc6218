#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven build. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin wrote the paths of all AARs (direct and
# transitive, every scope) to <builddir>/aars.txt:
#   0. copies src/main/java, less the files that build-excludes.txt lists, to <builddir>/filtered-src,
#      the one source folder that kotlinc and javac read;
#   1. unzips each AAR to <builddir>/aars/; its classes.jar (+ libs/*.jar) goes into
#      <builddir>/classes, so the classes are on kotlinc's, javac's and surefire's class paths;
#   2. runs Debian's aapt (v1) over src/main/res + every AAR's res/ -> R.java for the app
#      package and for every library package (--extra-packages), and <builddir>/resources.ap_;
#   3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# usage: android-prep.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-prep: installing Debian packages aapt android-framework-res" >&2
    (apt-get install -y -q aapt android-framework-res || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }) >&2
  else
    echo "android-prep: needs 'aapt' and $FW (apt-get install aapt android-framework-res)" >&2; exit 1
  fi
fi

# 0. the sources less the exclusion list (blank lines and # comments are skipped)
rm -rf "$OUT/filtered-src"; mkdir -p "$OUT/filtered-src"
cp -r "$BASE/src/main/java/." "$OUT/filtered-src/"
if [ -f "$BASE/build-excludes.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-excludes.txt" | while read -r f || [ -n "$f" ]; do
    if [ -n "$f" ]; then rm -f "$OUT/filtered-src/$f"; fi
  done
fi

unzip_to() { # <zip> <dir>
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$OUT/aars"
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/generated-test-resources/com/android/tools"
res=(-S "$BASE/src/main/res")     # first -S wins: app resources override library ones
pkgs=()
i=0
IFS=: read -r -a aars < <(tr -d '\n' < "$OUT/aars.txt"; echo)
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  i=$((i + 1)); d=$OUT/aars/$(printf '%02d' $i)-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip_to "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip_to "$j" "$OUT/classes"; fi
  done
  # the support library (slidinguppanel's runtime) brings classes only: its resources
  # duplicate AndroidX's attributes with other formats, and aapt v1 refuses that
  case "$aar" in */com/android/support/*|*/android/arch/*) continue ;; esac
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt v1 rejects a format on an android: attr inside declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
  fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res[@]}" -I "$FW" \
  -J "$OUT/generated-sources/r" --custom-package "$PKG" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"

cat > "$OUT/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $i AARs, R for $PKG + ${#pkgs[@]} library packages, $OUT/resources.ap_"
