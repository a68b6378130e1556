#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes.jar and libs/*.jar) and,
# for "main", runs Debian's aapt to make R.java and the resource apk; for "test", unpacks the
# test-only AARs and writes the config that Robolectric's binary resource mode reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unpack() { # aar, classes dir, res list
  local aar=$1 out=$2 dir=$T/aar/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir" "$out"
  (cd "$dir" && jar xf "$OLDPWD/$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
  done
  rm -rf "$out/META-INF"
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
RES=(); PKGS=()
if [ "$1" = main ]; then
  for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
  mkdir -p $T/generated-sources/r
  extra=$(IFS=:; echo "${PKGS[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
else
  for aar in $T/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
  done
  mkdir -p $T/test-classes/com/android/tools
  B=$(pwd)
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
PROPS
fi
