// Runs after kapt: the committed Dagger/Hilt output (src/main/hilt) is the one compiled, so kapt's
// copies of those files are dropped; then javac's source roots are set.
def target = new File(project.build.directory)
def kapt = new File(target, 'generated-sources/kapt/compile')
def hilt = new File(target, 'sel/hilt')
if (hilt.exists()) hilt.eachFileRecurse { f ->
    if (!f.directory) new File(kapt, hilt.toPath().relativize(f.toPath()).toString()).delete()
}
project.compileSourceRoots.clear()
[new File(target, 'sel/main'), hilt, kapt, new File(target, 'generated-sources/r')].each {
    if (it.exists()) project.addCompileSourceRoot(it.path)
}
