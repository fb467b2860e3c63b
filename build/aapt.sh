#!/usr/bin/env bash
# Puts the AARs' classes into target/classes and makes R (app and libraries) with Debian's aapt.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*; do
  n=$(basename "$a"); n=${n%.*}
  [[ $n == *pulltorefresh* ]] && n=pulltorefresh
  unzip -qo "$a" -d "$T/aar/$n"
  d="$T/aar/$n"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/maxen.ap_"
# The checked-in Manifest.java stays; aapt's copy is left out.
rm -f "$T/generated-sources/r/com/drasato/maxen/teacher/Manifest.java"
