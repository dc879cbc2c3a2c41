#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and makes R.java for the
# app and for each AAR's package, and the resource package that Robolectric loads, with Debian's aapt.
# Args: <copied aars> <classes dir> <R source dir> <resource package> <framework-res.apk>
set -euo pipefail
aars=$1 classes=$2 gen=$3 out=$4 framework=$5
res=() packages=me.iwf.photopicker:com.alvatix.selectarealib
for aar in $(find "$aars" -name '*.aar' | sort); do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
  done
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # the support libraries' resources clash with androidx's under aapt 1: only recyclerview-v7's are
  # fed; their R classes are made from the androidx resources of the same names
  case "$dir" in
    */com/android/support/recyclerview-v7/*) ;;
    */com/android/support/*) continue ;;
  esac
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
rm -rf "$classes/META-INF"
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages "$packages" -F "$out"
# the app keeps its own copy of the Manifest class that aapt writes for the declared permission
rm -f "$gen/com/gardalor/equipment/Manifest.java"
