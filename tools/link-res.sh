#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes into target/classes, which every class path holds),
# compiles their resources and the app's with aapt2, and links them into R.java (the app's package and each
# AAR's) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; mkdir -p $T/aars $T/flat $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# tools/stable-ids.txt keeps the attribute ids that the numeric arrays of app/resources/ids/StyleableIds.java name.
# aapt2 reads the framework resources of this jar (android:lStar and the v31 colours that the AARs use)
FW=$T/aar-files/android-all-14.jar
pkgs=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  [ -f "$d/.unpacked" ] || { [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $T/classes; touch "$d/.unpacked"; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z=$T/flat/$(basename "$d").zip
    if [ ! -f "$z" ]; then
      case "$d" in
        # Their notification layouts, overlaid on core's ids, crash Debian's aapt2; nothing here inflates them.
        *androidx.media-media|*media3-media3-session) rm -rf "$d/res/layout" ;;
      esac
      aapt2 compile --dir "$d/res" -o "$z"
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
res=(); for z in $T/flat/*.zip; do res+=(-R "$z"); done
if [ -d src/main/res ]; then
  rm -f $T/flat-app.zip; aapt2 compile --dir src/main/res -o $T/flat-app.zip; res+=(-R $T/flat-app.zip)
fi
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.teltavik.reader.bl | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt2 link -I "$FW" --stable-ids tools/stable-ids.txt --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" "${assets[@]}" \
  --java $T/generated-sources/r --extra-packages "$extra" -o $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.teltavik.reader.bl
P
