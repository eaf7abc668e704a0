#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path and makes R and
# the resource package with Debian's aapt, then tells Robolectric where they are.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aar=$out/aar gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$gen" "$out/test-classes/com/android/tools"

stamp=$aar/.unpacked
if [ ! -f "$stamp" ] || [ "$root/pom.xml" -nt "$stamp" ]; then
  for f in "$aar"/*.aar; do
    d=${f%.aar}
    rm -rf "$d" && unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'R.txt' AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
    done
  done
  touch "$stamp"
fi

res=(-S "$root/src/main/res") packages=()
for d in "$aar"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$package" in android.support.*|'') continue ;; esac
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  # cardview's R is the project's own (src/main/java/androidx/cardview/R.java)
  if [ -s "$d/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.privovia
PROPS
