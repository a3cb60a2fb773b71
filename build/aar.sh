#!/bin/bash
# Build step (run by Maven in generate-sources): puts the classes of the AARs that Maven
# resolved onto the class path and makes R and the resources file with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf $T/aar-res "$GEN"
mkdir -p $T/aar-res $T/classes $T/test-classes "$GEN"
RES=""
PKGS="vn.com.mimenix.clipvn:vn.com.mimenix.cliptvsdk:vn.com.mimenix.projectbase:com.branovex.sdk"
unpack() { # aar, classes dir
  local d=$T/aar-res/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; }; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # androidx.core's resources are support-compat's own under their new name: only its R is made.
    case "$d" in *androidx.core.core-*) ;; *) RES="$RES -S $d/res" ;; esac
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars-test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$GEN" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  --extra-packages "$PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
